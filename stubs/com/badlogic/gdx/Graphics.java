// Stand-in for the engine's graphics: surface size and frame time; the renderer is not rebuilt.
package com.badlogic.gdx;

public class Graphics {
	int width, height;
	long last = System.nanoTime();
	float delta;

	public int a() { return width; } // surface width
	public int b() { return height; } // surface height
	public float c() { return delta; } // delta time of the current frame

	// surface size
	public void a(int w, int h) {
		width = w;
		height = h;
	}

	// starts a frame: measures the time since the one before
	public void d() {
		long now = System.nanoTime();
		delta = (now - last) / 1e9f;
		last = now;
	}
}
