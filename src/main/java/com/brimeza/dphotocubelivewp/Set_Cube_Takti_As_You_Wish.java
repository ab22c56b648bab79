/*
 * Lets the user pick an image from the media store and saves it under Draw_Cube_As_You_Wish.PHOTO
 * in "stacker_space_main_sp", scaled to 256 by 256 and turned into a Base64 string by
 * Global.BitMapToString. That is the key loadGLTexture reads to texture the cube. onCreate shows
 * any saved photo and wires the choose button, and onActivityResult handles what the picker
 * returns.
 */
package com.brimeza.dphotocubelivewp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Photo screen: the picked image becomes the cube's texture.
 */
public class Set_Cube_Takti_As_You_Wish extends Activity {
	ImageView photo;
	SharedPreferences vency_sp_sub;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.takti);
		vency_sp_sub = getApplicationContext().getSharedPreferences(
				"stacker_space_main_sp", Context.MODE_PRIVATE);
		photo = findViewById(R.id.photo);
		// The layout shows the placeholder until a photo is saved.
		String saved = vency_sp_sub.getString(Draw_Cube_As_You_Wish.PHOTO, null);
		if (saved != null)
			photo.setImageBitmap(Global.StringToBitMap(saved));
		findViewById(R.id.choose).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// onActivityResult treats any OK result that carries a URI as a picked image,
				// whatever its request code.
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or a result without a URI, leaves both the saved photo and the preview
		// as they were.
		if (resultCode != RESULT_OK || data == null || data.getData() == null)
			return;
		Global.selectedImageUri = data.getData();
		try {
			InputStream in = getContentResolver().openInputStream(Global.selectedImageUri);
			Bitmap picked = BitmapFactory.decodeStream(in);
			in.close();
			// GL ES 1.x needs a power-of-two texture.
			Global.tmpbitmap = Bitmap.createScaledBitmap(picked, 256, 256, true);
			SharedPreferences.Editor editor = vency_sp_sub.edit();
			// commit writes synchronously, so the photo is stored before the preview changes. A 40
			// by 30 image comes out stretched to 256 by 256, not cropped.
			editor.putString(Draw_Cube_As_You_Wish.PHOTO, Global.BitMapToString(Global.tmpbitmap));
			editor.commit();
			photo.setImageBitmap(Global.tmpbitmap);
		} catch (Exception e) {
		}
	}
}
