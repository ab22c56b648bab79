/*
 * Runs the photo, speed and size screens end to end. It feeds a picked image to the photo screen,
 * moves the bars on the two seek screens, and reads back what each wrote to
 * "stacker_space_main_sp". For the bars it also checks that a freshly started wallpaper engine
 * draws with those values.
 */
package com.brimeza.dphotocubelivewp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.SeekBar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	SharedPreferences sp = RuntimeEnvironment.getApplication()
			.getSharedPreferences("stacker_space_main_sp", Context.MODE_PRIVATE);

	@Test
	public void pickedPhotoIsSavedAsA256Square() {
		Set_Cube_Takti_As_You_Wish activity = Robolectric.buildActivity(Set_Cube_Takti_As_You_Wish.class).setup().get();
		activity.findViewById(R.id.choose).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		// The cancelled result comes first and must write nothing, so the key is still absent
		// afterwards.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(sp.getString(Draw_Cube_As_You_Wish.PHOTO, null));

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// This 40 by 30 PNG, registered as the content behind the URI, is what openInputStream
		// hands the screen. The asserts below show it came out as a 256 by 256 square.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/external/images/media/7");
		shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		Bitmap saved = Global.StringToBitMap(sp.getString(Draw_Cube_As_You_Wish.PHOTO, null));
		assertEquals(256, saved.getWidth());
		assertEquals(256, saved.getHeight());
	}

	@Test
	public void barsStoreSpeedAndSizeThatTheWallpaperDraws() {
		// Speed starts at round((0.6 - 0) × 10) = 6, and progress 20 saves 0 + 20/10 = 2. Size
		// starts at round((-5 + 10) × 10) = 50, and progress 70 saves -10 + 70/10 = -3.
		assertEquals(2f, slide(Set_Cube_Fast_As_You_Wish.class, 6, 20, "speed_cube"), 0);
		assertEquals(-3f, slide(Set_Cube_Map_As_You_Wish.class, 50, 70, "cube_size"), 0);

		GL10 gl = mock(GL10.class);
		LiveWallPaper.MyEngine engine = LiveWallPaperTest.startEngine();
		engine.renderer.onDrawFrame(gl);
		engine.renderer.onDrawFrame(gl);
		verify(gl, times(2)).glTranslatef(0f, 0f, -3f);
		// The speed of 2 shows up as a rotation only on the second frame, because the first frame
		// draws angle 0.
		verify(gl).glRotatef(2f, 1f, 0f, 0f);
	}

	/** Moves the screen's bar from where it starts to progress and presses Set. */
	float slide(Class<? extends Set_Cube_Fast_As_You_Wish> screen, int starts, int progress, String key) {
		Set_Cube_Fast_As_You_Wish activity = Robolectric.buildActivity(screen).setup().get();
		SeekBar seek = activity.findViewById(R.id.seek);
		assertEquals(starts, seek.getProgress());
		seek.setProgress(progress);
		activity.findViewById(R.id.set).performClick();
		// isFinishing shows that Set ran finish() after its commit. The stored float is then read
		// with 0 as the fallback.
		assertTrue(activity.isFinishing());
		return sp.getFloat(key, 0);
	}
}
