/*
 * Fetches an XML feed on a background thread and gathers the name and package attributes of each
 * app element into two lists kept in step by index. It hands both lists to the main thread, where
 * the names fill the list and the packages back the taps. A failure anywhere in fetching or
 * parsing shows a toast and leaves the list without an adapter.
 */
package com.brimeza.dphotocubelivewp.adnetwork;

import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Xml;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.brimeza.dphotocubelivewp.Global;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Lists the developer's other apps from the feed at Global.HelptodeveloperURL,
 * {@code <apps><app name="..." package="..."/>...</apps>}; a tap opens the app's store page.
 */
public class HelpTODevelopersActivity extends ListActivity {
	ArrayList<String> packages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new Thread(new Runnable() {
			public void run() {
				// Each app element adds exactly one entry to both lists, even when an attribute is
				// absent, so row i of the list maps to package i.
				final ArrayList<String> names = new ArrayList<String>();
				final ArrayList<String> found = new ArrayList<String>();
				try {
					InputStream in = new URL(Global.HelptodeveloperURL).openStream();
					XmlPullParser parser = Xml.newPullParser();
					parser.setInput(in, null);
					while (parser.next() != XmlPullParser.END_DOCUMENT) {
						if (parser.getEventType() == XmlPullParser.START_TAG
								&& "app".equals(parser.getName())) {
							names.add(parser.getAttributeValue(null, "name"));
							found.add(parser.getAttributeValue(null, "package"));
						}
					}
					in.close();
				} catch (Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(HelpTODevelopersActivity.this,
									"Couldn't load the list of apps", Toast.LENGTH_LONG).show();
						}
					});
					return;
				}
				// packages is set on the main thread together with the adapter, so rows only
				// become tappable once the list they index is in place.
				runOnUiThread(new Runnable() {
					public void run() {
						packages = found;
						setListAdapter(new ArrayAdapter<String>(HelpTODevelopersActivity.this,
								android.R.layout.simple_list_item_1, names));
					}
				});
			}
		}).start();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + packages.get(position))));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
		}
	}
}
