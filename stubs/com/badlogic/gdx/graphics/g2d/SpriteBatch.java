// Stand-in for the engine's sprite batch: the renderer is not rebuilt, so it draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

public class SpriteBatch {
	public void a(Matrix4 projection) {
	}

	public void b() { // begin
	}

	public void d() { // end
	}

	public void f() { // blending off
	}

	public void g() { // blending on
	}

	public void a(int source, int destination) { // blend function
	}

	public void a(float red, float green, float blue, float alpha) { // colour
	}

	public void a(Texture texture, float x, float y, float width, float height) { // draw
	}
}
