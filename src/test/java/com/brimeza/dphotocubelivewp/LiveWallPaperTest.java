/*
 * Drives the wallpaper's renderer with a Mockito GL10 and checks the calls each frame makes
 * against the values in "stacker_space_main_sp". The cube's z comes from the size, the per-frame
 * spin from the speed, blending and depth test from "transparent", and dragging from "touch".
 * Robolectric gives each test a fresh application, so with nothing written the defaults of -5 and
 * 0.6 apply.
 */
package com.brimeza.dphotocubelivewp;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import java.nio.Buffer;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveWallPaperTest {
	GL10 gl = mock(GL10.class);
	LiveWallPaper.MyEngine engine;
	SharedPreferences sp;

	/** Starts the wallpaper as Android does and creates its engine. */
	static LiveWallPaper.MyEngine startEngine() {
		LiveWallPaper service = Robolectric.setupService(LiveWallPaper.class);
		LiveWallPaper.MyEngine engine = (LiveWallPaper.MyEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		return engine;
	}

	@Before
	public void setUp() {
		engine = startEngine();
		sp = RuntimeEnvironment.getApplication().getSharedPreferences("stacker_space_main_sp", Context.MODE_PRIVATE);
	}

	@Test
	public void frameTranslatesBySizeAndSpinsBySpeed() {
		engine.renderer.onDrawFrame(gl);
		engine.renderer.onDrawFrame(gl);
		verify(gl, times(2)).glTranslatef(0f, 0f, -5f);
		// A rotation by 0.6 appears exactly once over two frames. That fits a frame that draws the
		// angle reached so far and only then adds the speed: 0 on the first frame, 0.6 on the
		// second.
		verify(gl).glRotatef(0.6f, 1f, 0f, 0f);
		verify(gl).glRotatef(0.6f, 0f, 1f, 0f);
		verify(gl, times(2)).glDrawElements(eq(GL10.GL_TRIANGLES), eq(36), eq(GL10.GL_UNSIGNED_BYTE), any(Buffer.class));
	}

	@Test
	public void opaqueCubeTurnsBlendingOffAndDepthTestOn() {
		sp.edit().putBoolean("transparent", false).commit();
		engine.renderer.onDrawFrame(gl);
		verify(gl).glDisable(GL10.GL_BLEND);
		verify(gl).glEnable(GL10.GL_DEPTH_TEST);
		verify(gl, never()).glEnable(GL10.GL_BLEND);
	}

	@Test
	public void surfaceCreationBindsTexture() {
		engine.renderer.onSurfaceCreated(gl, null);
		verify(gl).glBindTexture(eq(GL10.GL_TEXTURE_2D), anyInt());
	}

	@Test
	public void dragTurnsTheCubeOnlyWhenTouchIsOn() {
		drag();
		engine.renderer.onDrawFrame(gl);
		// dy 20 and dx 50, each times TOUCH_SCALE 0.2
		verify(gl).glRotatef(4f, 1f, 0f, 0f);
		verify(gl).glRotatef(10f, 0f, 1f, 0f);

		// With touch off the second drag is ignored, so the frame shows the 4 left by the first
		// drag plus one frame of spin. clearInvocations makes the check count only this frame's
		// calls.
		sp.edit().putBoolean("touch", false).commit();
		clearInvocations(gl);
		drag();
		engine.renderer.onDrawFrame(gl);
		verify(gl).glRotatef(4f + 0.6f, 1f, 0f, 0f);
	}

	void drag() {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		engine.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 150, 120, 0));
	}
}
