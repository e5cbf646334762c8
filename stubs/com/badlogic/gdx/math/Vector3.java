// Stand-in for the engine's 3D vector.
package com.badlogic.gdx.math;

public class Vector3 {
	public float a, b, c; // x, y, z

	public Vector3 a(float x, float y, float z) {
		a = x;
		b = y;
		c = z;
		return this;
	}
}
