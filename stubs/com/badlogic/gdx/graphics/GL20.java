// Stand-in for the engine's GL calls: the renderer is not rebuilt, so it draws nothing.
package com.badlogic.gdx.graphics;

public class GL20 {
	public void glClearColor(float red, float green, float blue, float alpha) {
	}

	public void glClear(int mask) {
	}
}
