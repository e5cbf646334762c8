// Stand-in for the engine's 2D vector.
package com.badlogic.gdx.math;

public class Vector2 {
	public float d, e; // x, y

	public Vector2() {
	}

	public Vector2(float x, float y) {
		a(x, y);
	}

	public Vector2 a(Vector2 v) {
		return a(v.d, v.e);
	}

	public Vector2 a(float x, float y) {
		d = x;
		e = y;
		return this;
	}

	// scale
	public Vector2 a(float scalar) {
		return a(d * scalar, e * scalar);
	}
}
