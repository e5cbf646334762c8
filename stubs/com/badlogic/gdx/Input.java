// Stand-in for the engine's input: the accelerometer through SensorManager, the display's rotation and
// touches handed to the processor; the engine itself is not rebuilt.
package com.badlogic.gdx;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.WindowManager;
import com.badlogic.gdx.input.GestureDetector;

public class Input implements SensorEventListener {

	public enum Orientation { Landscape, Portrait }

	final Context context;
	final SensorManager sensors;
	final WindowManager windows;
	final float[] accelerometer = new float[3];
	GestureDetector processor;

	public Input(Context context) {
		this.context = context;
		sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		windows = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	public void a(GestureDetector processor) { this.processor = processor; } // sets the input processor
	public float a() { return accelerometer[0]; } // accelerometer x
	public float b() { return accelerometer[1]; } // accelerometer y

	// display rotation in degrees
	public int d() {
		return windows.getDefaultDisplay().getRotation() * 90;
	}

	// the device's natural orientation
	public Orientation e() {
		boolean turned = d() % 180 != 0;
		boolean land = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		return turned != land ? Orientation.Landscape : Orientation.Portrait;
	}

	// hands a touch to the processor
	public boolean c(MotionEvent event) {
		return processor != null && processor.a(event);
	}

	// starts or stops listening to the accelerometer
	public void a(boolean listen) {
		Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (listen && sensor != null) {
			sensors.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		} else {
			sensors.unregisterListener(this);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		System.arraycopy(event.values, 0, accelerometer, 0, 3);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
