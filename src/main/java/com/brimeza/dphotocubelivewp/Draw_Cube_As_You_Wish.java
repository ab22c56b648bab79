package com.brimeza.dphotocubelivewp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * The cube: six faces of four vertices each, textured with the photo that the photo screen saves,
 * drawn with GL ES 1.x client arrays.
 */
public class Draw_Cube_As_You_Wish {
	/** Key of the Base64 photo in "stacker_space_main_sp". */
	public static final String PHOTO = "cube_photo";

	// Each face seen from outside: bottom left, bottom right, top left, top right
	private float[] vertices = {
			-1, -1, 1, 1, -1, 1, -1, 1, 1, 1, 1, 1, // front
			1, -1, -1, -1, -1, -1, 1, 1, -1, -1, 1, -1, // back
			-1, -1, -1, -1, -1, 1, -1, 1, -1, -1, 1, 1, // left
			1, -1, 1, 1, -1, -1, 1, 1, 1, 1, 1, -1, // right
			-1, 1, 1, 1, 1, 1, -1, 1, -1, 1, 1, -1, // top
			-1, -1, -1, 1, -1, -1, -1, -1, 1, 1, -1, 1 }; // bottom
	private float[] faceNormals = { 0, 0, 1, 0, 0, -1, -1, 0, 0, 1, 0, 0, 0, 1, 0, 0, -1, 0 };
	/**
	 * Two triangles for each of the six faces, 36 indices in all; the highest index, 23, fits in
	 * an unsigned byte.
	 */
	private byte[] indices = new byte[36];
	private FloatBuffer vertexBuffer, normalBuffer, textureBuffer;
	private ByteBuffer indexBuffer;
	private int[] textures = new int[1];

	public Draw_Cube_As_You_Wish() {
		float[] normals = new float[72];
		float[] texture = new float[48];
		for (int face = 0; face < 6; face++) {
			for (int corner = 0; corner < 4; corner++) {
				// All four corners of a face get that face's normal, so lighting is flat across
				// each face.
				System.arraycopy(faceNormals, face * 3, normals, (face * 4 + corner) * 3, 3);
				// Bitmap rows start at the top, so t = 0 is the top edge.
				texture[(face * 4 + corner) * 2] = corner % 2;
				// Corners 0 and 1 are the bottom edge, so they get t = 1. For example, corner 3
				// (top right) gets (s, t) = (1, 0).
				texture[(face * 4 + corner) * 2 + 1] = corner < 2 ? 1 : 0;
			}
		}
		// Two triangles a face, both counter-clockwise seen from outside
		int[] order = { 0, 1, 3, 0, 3, 2 };
		for (int i = 0; i < indices.length; i++)
			indices[i] = (byte) (i / 6 * 4 + order[i % 6]);
		vertexBuffer = floatBuffer(vertices);
		normalBuffer = floatBuffer(normals);
		textureBuffer = floatBuffer(texture);
		// Single bytes have no byte order, so this buffer needs no order().
		indexBuffer = ByteBuffer.allocateDirect(indices.length);
		indexBuffer.put(indices);
		indexBuffer.position(0);
	}

	private static FloatBuffer floatBuffer(float[] values) {
		// GL reads client arrays straight from memory, so the buffer must be direct and in native
		// byte order.
		ByteBuffer bb = ByteBuffer.allocateDirect(values.length * Float.BYTES);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer buffer = bb.asFloatBuffer();
		buffer.put(values);
		buffer.position(0);
		return buffer;
	}

	/**
	 * Makes the texture from the saved photo, or from the placeholder drawable when none is saved.
	 */
	public void loadGLTexture(GL10 gl, Context context) {
		String photo = context.getSharedPreferences("stacker_space_main_sp",
				Context.MODE_PRIVATE).getString(PHOTO, null);
		Bitmap bitmap = photo == null ? null : Global.StringToBitMap(photo);
		// The placeholder is also used when the saved string does not decode.
		if (bitmap == null)
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cube_placeholder);
		gl.glGenTextures(1, textures, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		// This uploads to the texture bound just above, so it must follow glBindTexture.
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
	}

	public void draw(GL10 gl, int filter) {
		// textures holds one name, so filter must be 0; any other value throws
		// ArrayIndexOutOfBoundsException.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[filter]);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glFrontFace(GL10.GL_CCW);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glNormalPointer(GL10.GL_FLOAT, 0, normalBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		gl.glDrawElements(GL10.GL_TRIANGLES, indices.length, GL10.GL_UNSIGNED_BYTE, indexBuffer);
		// The three arrays are turned off again so that other drawing starts with client state as
		// it was.
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}
}
