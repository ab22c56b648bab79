/*
 * Settings screen built from the bapu_setting preference XML. Two toggles copy their new boolean
 * into the "stacker_space_main_sp" file under "touch" and "transparent". The wallpaper engine
 * reads those values on each touch and each frame. A toggle change, a back press and a restart
 * each ask for an interstitial ad. The other preferences open screens, store pages, a share
 * chooser or a help activity. onCreate must run before loadAds, because it creates the ad and its
 * request.
 */
package com.brimeza.dphotocubelivewp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.brimeza.dphotocubelivewp.adnetwork.HelpTODevelopersActivity;

public class Manage_Your_App extends PreferenceActivity  {
	/**
	 * These are the keys of preferences in the XML layout. findPreference looks each one up, and
	 * an absent key gives null and a NullPointerException on the listener call that follows.
	 */
	public static final String BAPU_NI_RANG = "bapunorang";
	public static final String BAPU_NE_ADTA_NAI = "bapuneadatajani";
	public static final String BAPU_NO_PHOTO_HO_BAHI = "bapusbitmap";
	public static final String BAPU_NU_FAST = "bapuhalolo";
	public static final String BAPU_NU_MAP = "bapumap";
	public static final String BAPU_NE_PASAND = "bap1";
	public static final String BAPU_NE_VECHO = "bap2";
	public static final String BAPU_TUM_AGE_BADHO = "bap3";
	public static final String BAPU_NE_MADDD_KARO = "bap4";
	/**
	 * Changes to adta_nai write the "touch" flag and changes to kasumbi_no_rang write the
	 * "transparent" flag, both through prefChangeListener.
	 */
	Preference adta_nai, kasumbi_no_rang;
	SharedPreferences vency_sp_sub;
	InterstitialAd interstitialAds;
	AdRequest adRequest1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.bapu_setting);
		

		// The ad object and a single request are built once here and reused by every loadAds call.
		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(Global.interid);
		adRequest1 = new AdRequest.Builder().build();

		// This uses the same file name and mode as the wallpaper engine, so values written here
		// reach its renderer and touch handler.
		vency_sp_sub = getApplicationContext().getSharedPreferences(
				"stacker_space_main_sp", Context.MODE_PRIVATE);

		adta_nai = findPreference(BAPU_NE_ADTA_NAI);
		adta_nai.setOnPreferenceChangeListener(prefChangeListener);

		kasumbi_no_rang = findPreference(BAPU_NI_RANG);
		kasumbi_no_rang.setOnPreferenceChangeListener(prefChangeListener);
			
		// Each click listener returns false, which leaves the click to the preference's default
		// handling.
		Global.bapu_no_photo = findPreference(BAPU_NO_PHOTO_HO_BAHI);
		Global.bapu_no_photo
				.setOnPreferenceClickListener(new OnPreferenceClickListener() {
					public boolean onPreferenceClick(Preference preference) {
						try {
							// Any failure to start the screen is swallowed, so the tap then does
							// nothing visible.
							startActivity(new Intent(Manage_Your_App.this,
									Set_Cube_Takti_As_You_Wish.class));
						} catch (Exception e) {
						}
						return false;
					}
				});
		
		Global.bapu_no_fast = findPreference(BAPU_NU_FAST);
		Global.bapu_no_fast
		.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {
				try {
					startActivity(new Intent(Manage_Your_App.this,
							Set_Cube_Fast_As_You_Wish.class));
				} catch (Exception e) {
				}
				return false;
			}
		});
		
		
		
		Global.bapu_no_map = findPreference(BAPU_NU_MAP);
		Global.bapu_no_map
		.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {
				try {
					startActivity(new Intent(Manage_Your_App.this,
							Set_Cube_Map_As_You_Wish.class));
				} catch (Exception e) {
				}
				return false;
			}
		});
		
		
		Global.bapu_no_pasand = findPreference(BAPU_NE_PASAND);
		Global.bapu_no_pasand
				.setOnPreferenceClickListener(new OnPreferenceClickListener() {
					public boolean onPreferenceClick(Preference preference) {
						// The market: scheme opens this package's store page. If no app handles
						// it, startActivity throws ActivityNotFoundException and a toast is shown
						// instead.
						Uri uri = Uri
								.parse("market://details?id="
										+ getPackageName());
						Intent myAppLinkToMarket = new Intent(
								Intent.ACTION_VIEW, uri);
						try {
							startActivity(myAppLinkToMarket);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(Manage_Your_App.this,
									"You don't have Google Play installed",
									Toast.LENGTH_LONG).show();
						}
						return false;
					}
				});
		Global.bapu_no_vecho = findPreference(BAPU_NE_VECHO);
		Global.bapu_no_vecho
				.setOnPreferenceClickListener(new OnPreferenceClickListener() {
					public boolean onPreferenceClick(Preference preference) {
						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.setType("text/plain");
						// The shared text is a dash, the app name, and a web store link built from
						// the package name. The chooser lets the user pick the target app.
						intent.putExtra(Intent.EXTRA_TEXT, "-"
								+ getApplicationContext().getResources()
										.getString(R.string.app_name)
								+ "\n(https://play.google.com/store/apps/details?id="
								+ getPackageName() + ")");
						startActivity(Intent.createChooser(intent,
								getApplicationContext().getResources()
										.getString(R.string.app_name)));
						return false;
					}
				});
		Global.bapu_no_kapas = findPreference(BAPU_TUM_AGE_BADHO);
		Global.bapu_no_kapas
				.setOnPreferenceClickListener(new OnPreferenceClickListener() {
					public boolean onPreferenceClick(Preference preference) {
						// This follows the rating handler, but the URI is a store search by
						// publisher.
						Uri uri = Uri
								.parse("market://search?q=pub:Example+Studio");
						Intent myAppLinkToMarket = new Intent(
								Intent.ACTION_VIEW, uri);
						try {
							startActivity(myAppLinkToMarket);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(Manage_Your_App.this,
									"You don't have Google Play installed",
									Toast.LENGTH_LONG).show();
						}
						return false;
					}
				});
		Global.bapu_no_maddd = findPreference(BAPU_NE_MADDD_KARO);
		Global.bapu_no_maddd
				.setOnPreferenceClickListener(new OnPreferenceClickListener() {
					public boolean onPreferenceClick(Preference preference) {
						try {
							startActivity(new Intent(Manage_Your_App.this,
									HelpTODevelopersActivity.class));
						} catch (Exception e) {
						}
						return false;
					}
				});

	}

	/**
	 * Returning true lets the preference save and show the new value. For any other key it returns
	 * false, which rejects the change. For example, switching touch off writes touch=false,
	 * commits it, then calls loadAds.
	 */
	private Preference.OnPreferenceChangeListener prefChangeListener = new OnPreferenceChangeListener() {
		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {
			boolean _is_refresh_wall= true;
			if (BAPU_NE_ADTA_NAI.equals(preference.getKey())) {
				// The cast expects a Boolean, as a two-state preference supplies; any other value
				// type throws ClassCastException.
				boolean value = (Boolean) newValue;
				SharedPreferences.Editor editor = vency_sp_sub.edit();
				editor.putBoolean("touch", value);
				// commit writes synchronously before returning, unlike apply.
				editor.commit();
				loadAds();
			} else if (BAPU_NI_RANG.equals(preference.getKey())) {
				boolean value = (Boolean) newValue;
				SharedPreferences.Editor editor = vency_sp_sub.edit();
				editor.putBoolean("transparent", value);
				editor.commit();
				loadAds();
			} else {
				_is_refresh_wall = false;				
			}
			return _is_refresh_wall;
		}
	};

	@Override
	public void onBackPressed() {
		// super runs first, so the activity starts finishing before the ad request is made.
		super.onBackPressed();
		loadAds();
	}

	/**
	 * Loading is asynchronous, so show runs only when an ad from an earlier load is already ready;
	 * otherwise the call just starts a load.
	 */
	public void loadAds() {
		interstitialAds.loadAd(adRequest1);
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		}
	}

	@Override
	protected void onRestart() {
		// Coming back from a screen opened above restarts this activity, which requests another
		// ad.
		super.onRestart();
		
			loadAds();
		
		
		

	}

}
