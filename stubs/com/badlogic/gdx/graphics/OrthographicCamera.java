// Stand-in for the engine's orthographic camera (no zoom or rotation).
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
	public final Vector3 a = new Vector3(); // position
	public float j, k; // viewport width, height
	public final Matrix4 f = new Matrix4(); // combined

	public OrthographicCamera(float width, float height) {
		j = width;
		k = height;
	}

	// update: the combined matrix maps the viewport around the position to -1..1
	public void a() {
		float[] m = f.a;
		m[0] = 2 / j;
		m[5] = 2 / k;
		m[10] = -1;
		m[12] = -2 * a.a / j;
		m[13] = -2 * a.b / k;
		m[15] = 1;
	}

	// unproject: screen pixels (y down) to world (y up), in place
	public Vector3 a(Vector3 screen) {
		screen.a = a.a + (screen.a / Gdx.graphics.a() - 0.5f) * j;
		screen.b = a.b + (0.5f - screen.b / Gdx.graphics.b()) * k;
		return screen;
	}
}
