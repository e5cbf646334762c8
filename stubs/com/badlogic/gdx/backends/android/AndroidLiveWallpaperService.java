// Stand-in for the engine's wallpaper service: no renderer, frames come from a main-looper Handler while visible.
package com.badlogic.gdx.backends.android;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.b_2;
import com.badlogic.gdx.graphics.GL20;

public abstract class AndroidLiveWallpaperService extends WallpaperService {

	public b_2 listener;

	// Subclasses hand their listener to initialize()
	public abstract void onCreateApplication();

	public void initialize(b_2 listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		onCreateApplication();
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
						Gdx.graphics.d();
						listener.c();
					}
					handler.postDelayed(this, 16);
				}
			};

			@Override
			public void onCreate(SurfaceHolder holder) {
				super.onCreate(holder);
				setTouchEventsEnabled(true);
				Gdx.input = new Input(AndroidLiveWallpaperService.this);
				Gdx.graphics = new Graphics();
				Gdx.h = new GL20();
				Gdx.e = getAssets();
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
				Gdx.graphics.a(width, height);
				if (!created) {
					created = true;
					listener.a();
				}
				listener.a(width, height);
			}

			@Override
			public void onVisibilityChanged(boolean visible) {
				super.onVisibilityChanged(visible);
				handler.removeCallbacks(frame);
				Gdx.input.a(visible);
				if (visible) {
					listener.e();
					handler.post(frame);
				} else {
					listener.d();
				}
			}

			@Override
			public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
				if (listener instanceof AndroidWallpaperListener) {
					((AndroidWallpaperListener) listener).offsetChange(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
				}
			}

			@Override
			public void onTouchEvent(MotionEvent event) {
				Gdx.input.c(event);
			}

			@Override
			public void onDestroy() {
				handler.removeCallbacks(frame);
				Gdx.input.a(false);
				listener.f();
				super.onDestroy();
			}
		};
	}
}
