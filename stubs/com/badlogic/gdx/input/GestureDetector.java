// Stand-in for the engine's gesture detector: touch down and drags only.
package com.badlogic.gdx.input;

import android.view.MotionEvent;
import com.badlogic.gdx.math.Vector2;

public class GestureDetector {

	public interface GestureListener {
		boolean a(float x, float y, int pointer, int button); // touch down
		boolean b(float x, float y, int count, int button); // tap
		boolean a(float x, float y); // long press
		boolean fling(float velocityX, float velocityY, int button);
		boolean pan(float x, float y, float deltaX, float deltaY);
		boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2);
		boolean b(float initialDistance, float distance); // zoom
		boolean c(float x, float y, int pointer, int button); // pan stop
	}

	final GestureListener listener;
	float lastX, lastY;

	public GestureDetector(GestureListener listener) {
		this.listener = listener;
	}

	// touch: a touch down, or a drag as a pan
	public boolean a(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		float deltaX = x - lastX, deltaY = y - lastY;
		lastX = x;
		lastY = y;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				return listener.a(x, y, event.getPointerId(0), 0);
			case MotionEvent.ACTION_MOVE:
				return listener.pan(x, y, deltaX, deltaY);
		}
		return false;
	}
}
