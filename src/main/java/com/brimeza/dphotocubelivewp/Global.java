/*
 * Keeps static state shared across the app: an image Uri, ad unit ids, feed URLs, the Preference
 * objects that Manage_Your_App assigns, and a scratch bitmap. It also turns a Bitmap into Base64
 * text of its PNG bytes, which StringToBitMap turns back into a Bitmap.
 */
package com.brimeza.dphotocubelivewp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.Preference;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class Global {
	public static Uri selectedImageUri = null;

	public static String bannerid1 = "YOUR_BANNER_AD_UNIT_ID_1";
	public static String bannerid2 = "YOUR_BANNER_AD_UNIT_ID_2";
	public static String interid = "YOUR_INTERSTITIAL_AD_UNIT_ID";

	public static String ExitURL = "http://feeds.example/apps/exit.xml";
	public static String HelptodeveloperURL = "http://feeds.example/apps/helptodev.xml";
	public static String TicktostartURL = "http://feeds.example/apps/ticktostart_sub.xml";
	public static String HoriZontal_URL = "http://feeds.example/apps/horizontalads.xml";

	/**
	 * These stay null until Manage_Your_App.onCreate fills them from findPreference.
	 */
	public static Preference bapu_no_photo;
	public static Preference bapu_no_fast;
	public static Preference bapu_no_map;
	public static Preference bapu_no_pasand;
	public static Preference bapu_no_vecho;
	public static Preference bapu_no_kapas;
	public static Preference bapu_no_maddd;
	public static Bitmap tmpbitmap = null;

	public static String BitMapToString(Bitmap bitmap) {
		ByteArrayOutputStream ByteStream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 is ignored for this format and every
		// pixel survives the round trip.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, ByteStream);
		return Base64.encodeToString(ByteStream.toByteArray(), Base64.DEFAULT);
	}

	public static Bitmap StringToBitMap(String encodedString) {
		Bitmap bitmap = null;
		// This returns null in two cases: the text is not valid Base64, so decode throws, or
		// decodeByteArray cannot read the bytes as an image and returns null without throwing.
		try {
			byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(encodeByte, 0,
					encodeByte.length);
		} catch (Exception e) {
			e.getMessage();
			return null;
		}
		return bitmap;
	}

}
