// Stand-in for the engine's 4x4 matrix, column-major.
package com.badlogic.gdx.math;

public class Matrix4 {
	public final float[] a = new float[16]; // values
}
