/*
 * Checks the settings screen by clicking each preference through its own click handling. The test
 * then reads either the intent the activity started or the preferences the click wrote. The
 * checkbox values must land in "stacker_space_main_sp" under "touch" and "transparent", the keys
 * the wallpaper reads.
 */
package com.brimeza.dphotocubelivewp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.brimeza.dphotocubelivewp.adnetwork.HelpTODevelopersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Manage_Your_AppTest {
	Manage_Your_App activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Manage_Your_App.class).setup().get();
	}

	/**
	 * Returns the oldest started intent not yet read, or null when none was started. Since each
	 * call reads one, the clicks in a test line up with their own intents.
	 */
	Intent click(String key) {
		activity.findPreference(key).performClick(activity.getPreferenceScreen());
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void uncheckingWritesTouchAndTransparentForTheWallpaper() {
		// Both asserts pass only if each checkbox starts checked and one click stores false. The
		// true fallback makes a value that was never written fail.
		click(Manage_Your_App.BAPU_NE_ADTA_NAI);
		click(Manage_Your_App.BAPU_NI_RANG);
		SharedPreferences sp = activity.getSharedPreferences("stacker_space_main_sp", Context.MODE_PRIVATE);
		assertFalse(sp.getBoolean("touch", true));
		assertFalse(sp.getBoolean("transparent", true));
	}

	@Test
	public void eachPreferenceStartsItsIntent() {
		assertEquals(Set_Cube_Takti_As_You_Wish.class.getName(),
				click(Manage_Your_App.BAPU_NO_PHOTO_HO_BAHI).getComponent().getClassName());
		assertEquals(Set_Cube_Fast_As_You_Wish.class.getName(),
				click(Manage_Your_App.BAPU_NU_FAST).getComponent().getClassName());
		assertEquals(Set_Cube_Map_As_You_Wish.class.getName(),
				click(Manage_Your_App.BAPU_NU_MAP).getComponent().getClassName());
		assertEquals(HelpTODevelopersActivity.class.getName(),
				click(Manage_Your_App.BAPU_NE_MADDD_KARO).getComponent().getClassName());
		assertEquals("market://details?id=com.brimeza.dphotocubelivewp",
				click(Manage_Your_App.BAPU_NE_PASAND).getDataString());
		assertEquals("market://search?q=pub:Example+Studio",
				click(Manage_Your_App.BAPU_TUM_AGE_BADHO).getDataString());
		Intent chooser = click(Manage_Your_App.BAPU_NE_VECHO);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Photo Cube Live Wallpaper", chooser.getStringExtra(Intent.EXTRA_TITLE));
	}

	@Test
	public void rateWithoutStoreShowsToast() {
		// checkActivities makes Robolectric throw ActivityNotFoundException for any intent no
		// installed activity handles, which is what the market link meets here, so the screen
		// falls back to its toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		click(Manage_Your_App.BAPU_NE_PASAND);
		assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
	}
}
