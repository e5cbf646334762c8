// Stand-in for the engine's wallpaper service: no renderer, frames come from a main-looper Handler while visible.
// It answers the engine's Application, Graphics, Input, Files and GL20 from Android: the surface size and frame time,
// the accelerometer through SensorManager, the display's rotation, touches handed to the input processor and files
// from the assets. GL draws nothing: each object it is asked to create gets id 1 and each shader compiles.
package com.badlogic.gdx.backends.android;

import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public abstract class AndroidLiveWallpaperService extends WallpaperService implements InvocationHandler, SensorEventListener {

	public ApplicationListener listener;
	int width, height;
	long last = System.nanoTime();
	float delta;
	final float[] accelerometer = new float[3];
	InputProcessor processor;

	// Subclasses hand their listener to initialize()
	public abstract void onCreateApplication();

	/**
	 * Only stores the listener, unlike libGDX, whose initialize also builds the application with
	 * its graphics, input and files; here the engine's onCreate installs those answers instead.
	 */
	public void initialize(ApplicationListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		onCreateApplication();
	}

	<T> T answer(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this));
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		switch (method.getName()) {
			case "equals": return proxy == args[0];
			case "hashCode": return System.identityHashCode(proxy);
			case "getWidth": return width;
			case "getHeight": return height;
			case "getDeltaTime": return delta;
			case "getAccelerometerX": return accelerometer[0];
			case "getAccelerometerY": return accelerometer[1];
			case "getRotation": return rotation();
			case "getNativeOrientation":
				boolean turned = rotation() % 180 != 0;
				boolean land = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
				return turned != land ? Input.Orientation.Landscape : Input.Orientation.Portrait;
			case "setInputProcessor": processor = (InputProcessor) args[0]; return null;
			case "getInputProcessor": return processor;
			case "internal": return asset((String) args[0]);
			case "glGenTexture": case "glGenBuffer": case "glCreateShader": case "glCreateProgram": return 1;
			case "glGetShaderiv": case "glGetProgramiv":
				boolean status = args[1].equals(GL20.GL_COMPILE_STATUS) || args[1].equals(GL20.GL_LINK_STATUS);
				((IntBuffer) args[2]).put(0, status ? 1 : 0);
				return null;
		}
		Class<?> type = method.getReturnType();
		// Any other call does nothing and gives zero, false or null, where libGDX would do the
		// work or return real values.
		return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
	}

	// display rotation in degrees
	int rotation() {
		return ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getRotation() * 90;
	}

	FileHandle asset(String path) {
		return new FileHandle(path, FileType.Internal) {
			@Override
			public InputStream read() {
				try {
					return getAssets().open(path);
				} catch (IOException error) {
					throw new GdxRuntimeException("Couldn't load " + path, error);
				}
			}
		};
	}

	// starts or stops listening to the accelerometer
	void listen(boolean listen) {
		SensorManager sensors = (SensorManager) getSystemService(SENSOR_SERVICE);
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

	@Override
	public Engine onCreateEngine() {
		return new Engine() {
			final Handler handler = new Handler(Looper.getMainLooper());
			boolean created;
			final Runnable frame = new Runnable() {
				@Override
				public void run() {
					if (created) { // no frame before create
						long now = System.nanoTime();
						delta = (now - last) / 1e9f;
						last = now;
						listener.render();
					}
					handler.postDelayed(this, 16);
				}
			};

			@Override
			public void onCreate(SurfaceHolder holder) {
				super.onCreate(holder);
				setTouchEventsEnabled(true);
				GdxNativesLoader.load();
				Gdx.app = answer(Application.class);
				Gdx.graphics = answer(Graphics.class);
				Gdx.input = answer(Input.class);
				Gdx.files = answer(Files.class);
				Gdx.gl = Gdx.gl20 = answer(GL20.class);
			}

			@Override
			public void onSurfaceCreated(SurfaceHolder holder) {
				super.onSurfaceCreated(holder);
				if (listener instanceof AndroidWallpaperListener) {
					((AndroidWallpaperListener) listener).previewStateChange(isPreview());
				}
			}

			@Override
			public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
				super.onSurfaceChanged(holder, format, width, height);
				AndroidLiveWallpaperService.this.width = width;
				AndroidLiveWallpaperService.this.height = height;
				if (!created) {
					created = true;
					listener.create();
				}
				listener.resize(width, height);
			}

			@Override
			public void onVisibilityChanged(boolean visible) {
				super.onVisibilityChanged(visible);
				handler.removeCallbacks(frame);
				listen(visible);
				if (visible) {
					listener.resume();
					handler.post(frame);
				} else {
					listener.pause();
				}
			}

			@Override
			public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
				if (listener instanceof AndroidWallpaperListener) {
					((AndroidWallpaperListener) listener).offsetChange(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
				}
			}

			// hands a touch to the input processor
			@Override
			public void onTouchEvent(MotionEvent event) {
				// Only the first pointer is read, other actions are dropped and the processor is
				// called at once, unlike libGDX, which tracks every pointer and queues touches
				// until the next frame.
				int x = (int) event.getX(), y = (int) event.getY(), pointer = event.getPointerId(0);
				if (processor == null) {
					return;
				}
				switch (event.getActionMasked()) {
					case MotionEvent.ACTION_DOWN:
						processor.touchDown(x, y, pointer, Input.Buttons.LEFT);
						break;
					case MotionEvent.ACTION_MOVE:
						processor.touchDragged(x, y, pointer);
						break;
					case MotionEvent.ACTION_UP:
						processor.touchUp(x, y, pointer, Input.Buttons.LEFT);
						break;
				}
			}

			@Override
			public void onDestroy() {
				handler.removeCallbacks(frame);
				listen(false);
				listener.dispose();
				super.onDestroy();
			}
		};
	}
}
