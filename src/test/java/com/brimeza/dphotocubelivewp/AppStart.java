/*
 * The start, not a test: runs the app under Robolectric, Android's host here (README's start
 * command). It opens the settings screen, then starts the wallpaper and does the GL thread's part
 * with a GL10 that prints each call.
 */
package com.brimeza.dphotocubelivewp;

import android.preference.PreferenceScreen;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() {
		// setup() takes the activity through create, start and resume.
		Manage_Your_App settings = Robolectric.buildActivity(Manage_Your_App.class).setup().get();
		PreferenceScreen screen = settings.getPreferenceScreen();
		for (int i = 0; i < screen.getPreferenceCount(); i++)
			System.out.println("Setting: " + screen.getPreference(i).getTitle());

		LiveWallPaper.MyEngine engine = LiveWallPaperTest.startEngine();
		// Every GL call is only printed and returns null, so glGenTextures leaves textures[0] at
		// 0.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					System.out.println("GL " + method.getName() + Arrays.toString(args));
					return null;
				});
		// The calls follow the GL thread's order: surface created, surface changed, then frames. A
		// null config is passed.
		engine.renderer.onSurfaceCreated(gl, null);
		engine.renderer.onSurfaceChanged(gl, 1080, 1920);
		for (int frame = 1; frame <= 2; frame++) {
			System.out.println("Frame " + frame);
			engine.renderer.onDrawFrame(gl);
		}
	}
}
