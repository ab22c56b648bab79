/*
 * Stand-in for the GLWallpaperService library, which no registry here serves. There is no GPU or
 * EGL here, so no GL thread runs: an engine only keeps its renderer, and the start and the tests
 * make the GL thread's calls on it.
 */
package net.rbgrn.android.glwallpaperservice;

import android.service.wallpaper.WallpaperService;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class GLWallpaperService extends WallpaperService {

	public interface Renderer {
		void onSurfaceCreated(GL10 gl, EGLConfig config);

		void onSurfaceChanged(GL10 gl, int width, int height);

		void onDrawFrame(GL10 gl);
	}

	public class GLEngine extends Engine {
		public static final int RENDERMODE_CONTINUOUSLY = 1;
		Renderer renderer;
		int renderMode;

		/**
		 * Unlike the library, this only keeps the renderer and starts no GL thread, so nothing
		 * here calls it.
		 */
		public void setRenderer(Renderer renderer) {
			this.renderer = renderer;
		}

		/**
		 * Only kept; no thread reads it here.
		 */
		public void setRenderMode(int renderMode) {
			this.renderMode = renderMode;
		}
	}
}
