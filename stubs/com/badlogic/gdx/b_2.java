// Stand-in for the engine's application listener; the engine itself is not rebuilt.
package com.badlogic.gdx;

public interface b_2 {
	void a(); // create
	void a(int width, int height); // resize
	void c(); // render
	void d(); // pause
	void e(); // resume
	void f(); // dispose
}
