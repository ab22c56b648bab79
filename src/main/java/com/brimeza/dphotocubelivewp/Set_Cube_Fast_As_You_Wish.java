package com.brimeza.dphotocubelivewp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

/**
 * Spin speed screen: the bar sets "speed_cube", the degrees added per frame, in tenths.
 * Set_Cube_Map_As_You_Wish reuses it for another float.
 */
public class Set_Cube_Fast_As_You_Wish extends Activity {
	// The saved value is offset plus the bar's progress in tenths.
	String key = "speed_cube";
	/**
	 * The fallback 0.6 starts the bar at 6 of 50, so the speed ranges from 0 to 5.0.
	 */
	float fallback = 0.6f, offset = 0f;
	int max = 50;
	SeekBar seek;
	SharedPreferences vency_sp_sub;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seek);
		vency_sp_sub = getApplicationContext().getSharedPreferences(
				"stacker_space_main_sp", Context.MODE_PRIVATE);
		seek = findViewById(R.id.seek);
		seek.setMax(max);
		// The value is rounded because a float times 10 is not always a whole number, for example
		// 0.6f * 10.
		seek.setProgress(Math.round((vency_sp_sub.getFloat(key, fallback) - offset) * 10));
		findViewById(R.id.set).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SharedPreferences.Editor editor = vency_sp_sub.edit();
				editor.putFloat(key, offset + seek.getProgress() / 10f);
				// commit writes synchronously, so the value is stored before the screen closes.
				editor.commit();
				finish();
			}
		});
	}
}
