package com.brimeza.dphotocubelivewp;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLU;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import net.rbgrn.android.glwallpaperservice.GLWallpaperService;

/**
 * Live wallpaper that draws a textured, rotating cube with OpenGL ES 1.x. Rotation, zoom and touch
 * state are held on the service, so all engines share one cube.
 */
public class LiveWallPaper extends GLWallpaperService {

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new MyEngine();
	}
	
	/**
	 * One engine per wallpaper instance. The renderer is created in the constructor, because
	 * setRenderer must run before the GL thread starts.
	 */
	class MyEngine extends GLEngine implements  SharedPreferences.OnSharedPreferenceChangeListener,SensorEventListener {
		CubeRenderer renderer;
		public MyEngine() {
			super();
			renderer = new CubeRenderer();
			renderer.setContext(getBaseContext());
			setRenderer(renderer);
			setRenderMode(RENDERMODE_CONTINUOUSLY);
		}

		@Override
		public void onDestroy() {
			// Unregisters first, while sm is still the manager assigned in onCreate.
			sm.unregisterListener(this);
	        if(renderer != null)
	            renderer.release();
	        renderer  = null;
	        setTouchEventsEnabled(false);
	        super.onDestroy();
	    }

		@Override
	    public void onTouchEvent(MotionEvent event) {
	        super.onTouchEvent(event);
	        try {
	        	// Reads the "touch" setting on every event, so a change written by the settings
	        	// screen applies at once. Before onCreate has run, vency_sp_sub is null and the
	        	// exception is swallowed.
	        	if(vency_sp_sub.getBoolean("touch", true))
	     			 renderer.onTouchEvent(event);
			} catch (Exception e) {
			}
	      
	    }
		
		public void onCreate(SurfaceHolder surfaceHolder) {
	        super.onCreate(surfaceHolder);
	        setTouchEventsEnabled(true);
	        
	        // An accelerometer listener is registered, but onSensorChanged does nothing with its
	        // events.
	        sm = (SensorManager)getSystemService(SENSOR_SERVICE);
	        sm.registerListener(this, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	        
	        // Same preference file and mode that the settings screen writes to; the names must
	        // match or the settings have no effect.
	        vency_sp_sub=getApplicationContext().getSharedPreferences("stacker_space_main_sp",Context.MODE_PRIVATE);		
			
	    }
		
		
		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,String key) {
		}

		
			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {
				
			}

			@Override
			public void onSensorChanged(SensorEvent event) {
			
			}
		
		

	}
	/**
	 * Renders the cube. Light buffers are prepared once here and bound to GL in onSurfaceCreated.
	 */
	public class CubeRenderer implements GLWallpaperService.Renderer{
		Context context;
		/**
		 * GL needs direct buffers in native byte order; 4 bytes per float, e.g. 4 floats take 16
		 * bytes. Position is reset to 0 so GL reads from the start.
		 */
		public CubeRenderer() {
			// setup the lights for the scene
			ByteBuffer lbb = ByteBuffer.allocateDirect(lightAmbient.length * Float.BYTES);
			lbb.order(ByteOrder.nativeOrder());
			lightAmbientBuffer = lbb.asFloatBuffer();
			lightAmbientBuffer.put(lightAmbient);
			lightAmbientBuffer.position(0);
			lbb = ByteBuffer.allocateDirect(lightDiffuse.length * Float.BYTES);
			lbb.order(ByteOrder.nativeOrder());
			lightDiffuseBuffer = lbb.asFloatBuffer();
			lightDiffuseBuffer.put(lightDiffuse);
			lightDiffuseBuffer.position(0);
			lbb = ByteBuffer.allocateDirect(lightPosition.length * Float.BYTES);
			lbb.order(ByteOrder.nativeOrder());
			lightPositionBuffer = lbb.asFloatBuffer();
			lightPositionBuffer.put(lightPosition);
			lightPositionBuffer.position(0);
	        cube = new Draw_Cube_As_You_Wish();
		}

		public void onSensorChanged(SensorEvent event) {
			
		}
		
		public void release() {
	       
	       
	    }
		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, lightAmbientBuffer);
			gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, lightDiffuseBuffer);
			gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, lightPositionBuffer);
			gl.glEnable(GL10.GL_LIGHT0);
			// transparent background settings 
			gl.glColor4f(1.0f, 1.0f, 1.0f, 0.5f);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			gl.glDisable(GL10.GL_DITHER); // Disables Dithering
			gl.glEnable(GL10.GL_TEXTURE_2D); // Enables Texture Mapping
			gl.glShadeModel(GL10.GL_SMOOTH); // Enables Smooth Shading
			gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);
			gl.glClearDepthf(1.0f); // Depth Buffer Setup
			gl.glEnable(GL10.GL_DEPTH_TEST); // Enables Depth Testing
			gl.glDepthFunc(GL10.GL_LEQUAL); // The Type Of Depth Testing To Do
			// Really Nice Perspective Calculations
			gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
			cube.loadGLTexture(gl,getApplicationContext());
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int w, int h) {
			// Guards against division by zero in the aspect ratio.
			if (h == 0)
				h = 1;
			height = h;
            gl.glViewport(0, 0, w, h); // Reset The Current Viewport And Perspective Transformation
            gl.glMatrixMode(GL10.GL_PROJECTION); // Select The Projection Matrix
            gl.glLoadIdentity(); // Reset The Projection Matrix
            GLU.gluPerspective(gl, 45.0f, (float) w / h, 0.1f, 100.0f); // Calculate The Aspect Ratio Of The Window
            gl.glMatrixMode(GL10.GL_MODELVIEW);
            gl.glLoadIdentity();
		}

		@Override
		public void onDrawFrame(GL10 gl) {
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
			gl.glLoadIdentity();
			
			// The "transparent" flag drives both lighting and blending. Blending additively with
			// depth testing off gives the see-through look; the opaque mode turns depth testing
			// back on.
			if (vency_sp_sub.getBoolean("transparent", true))
				gl.glEnable(GL10.GL_LIGHTING);
			else
				gl.glDisable(GL10.GL_LIGHTING);
			
			if (vency_sp_sub.getBoolean("transparent", true))
			{
				gl.glEnable(GL10.GL_BLEND);
				gl.glDisable(GL10.GL_DEPTH_TEST);
			}
			else
			{
				gl.glDisable(GL10.GL_BLEND);
				gl.glEnable(GL10.GL_DEPTH_TEST);
			}
			
			// Distance from the camera: the size setting, read each frame, plus z, which a touch
			// drag changes. Example: default -5 plus the extra -0.1 puts the cube at z = -5.1.
			gl.glTranslatef(0.0f, 0.0f, vency_sp_sub.getFloat("cube_size", -5.0f) + z);
			gl.glTranslatef(0.0f, 0.0f, -0.1f);
			gl.glScalef(0.8f, 0.8f, 0.8f);
			gl.glRotatef(xrot, 1.0f, 0.0f, 0.0f);
			gl.glRotatef(yrot, 0.0f, 1.0f, 0.0f);
            cube.draw(gl,filter);
            // Per-frame increment, so spin speed depends on frame rate. At the default 0.6 and 60
            // fps, that is 36 degrees per second on each axis. Locked, as a drag on the UI thread
            // changes the same fields.
            synchronized (LiveWallPaper.this) {
                xrot = xrot + vency_sp_sub.getFloat("speed_cube", 0.6f);
                yrot = yrot + vency_sp_sub.getFloat("speed_cube", 0.6f);
            }
		}
		
		
		public void setContext(Context context) {
	        this.context = context;
	    }

		/**
		 * A drag in the top tenth of the height changes z; anywhere else it rotates the cube.
		 * height is the surface height, set in onSurfaceChanged.
		 */
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				float dx = x - oldX;
				float dy = y - oldY;

				int posY=height/10;

				if(y<posY)
					z-=dx * TOUCH_SCALE/2;
				else synchronized (LiveWallPaper.this) {
					xrot += dy * TOUCH_SCALE;
					yrot += dx * TOUCH_SCALE;
				}
			}
			// Stored on every action, so the first MOVE after DOWN measures from the touch-down
			// point.
			oldX = x;
			oldY = y;
			return true;
		}

	}
	private SensorManager sm;
	private int filter = 0; // Which Texture Filter To Use
	private float xrot; // X Rotation
	private float yrot; // Y Rotation
	float z;
	SharedPreferences vency_sp_sub;
	private float oldX;
	private float oldY;
	private final float TOUCH_SCALE = 0.2f;
	private Draw_Cube_As_You_Wish cube;
	private int height;
	

	private FloatBuffer lightAmbientBuffer;
	private FloatBuffer lightDiffuseBuffer;
	private FloatBuffer lightPositionBuffer;

	// Initial light values
	private float[] lightAmbient = { 0.5f, 0.5f, 0.5f, 1.0f };
	private float[] lightDiffuse = { 1.0f, 1.0f, 1.0f, 1.0f };
	private float[] lightPosition = { 0.0f, 0.0f, 2.0f, 1.0f };
	
}
