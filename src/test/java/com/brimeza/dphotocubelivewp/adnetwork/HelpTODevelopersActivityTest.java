/*
 * Points the app list screen at a local file through a file URI, so the thread's URL fetch reads
 * from disk, then waits for the result. A feed fills the list and a tap opens the tapped app's
 * store link, while a missing file ends in the error toast.
 */
package com.brimeza.dphotocubelivewp.adnetwork;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brimeza.dphotocubelivewp.Global;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpTODevelopersActivityTest {

	HelpTODevelopersActivity open(String feed) {
		// The path is resolved against the working directory the tests run in.
		Global.HelptodeveloperURL = new File(feed).toURI().toString();
		return Robolectric.buildActivity(HelpTODevelopersActivity.class).setup().get();
	}

	/** Lets the feed's thread finish and its result reach the main thread. */
	void waitFor(BooleanSupplier done) throws InterruptedException {
		// Runs at most 500 rounds of 10 ms, about 5 s, and idling the main looper runs whatever
		// the thread posted with runOnUiThread. On timeout it returns without failing, so the
		// asserts that follow report it.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void listsTheFeedsAppsAndATapOpensTheStore() throws Exception {
		HelpTODevelopersActivity activity = open("stubs/helptodev.xml");
		waitFor(() -> activity.getListAdapter() != null);
		assertEquals(2, activity.getListAdapter().getCount());
		assertEquals("Photo Frame", activity.getListAdapter().getItem(0));
		// Position 1 is the second row, so the link carries the second app's package.
		activity.getListView().performItemClick(null, 1, 1);
		assertEquals("market://details?id=com.example.starfield",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void unreadableFeedShowsToast() throws Exception {
		open("stubs/missing.xml");
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Couldn't load the list of apps", ShadowToast.getTextOfLatestToast());
	}
}
