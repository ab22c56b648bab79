package com.brimeza.dphotocubelivewp;

/**
 * Cube size screen: the bar sets "cube_size", the z the renderer translates the cube by, from -10
 * (small) to -2 (big).
 */
public class Set_Cube_Map_As_You_Wish extends Set_Cube_Fast_As_You_Wish {
	/**
	 * These fields are set before onCreate runs. The fallback -5 starts the bar at 50 of 80.
	 */
	public Set_Cube_Map_As_You_Wish() {
		key = "cube_size";
		fallback = -5.0f;
		offset = -10f;
		max = 80;
	}
}
