/*
 * Drives the wallpaper scene through AndroidLiveWallpaperService and its engine under Robolectric.
 * start() creates the service, the engine and a 480 x 800 portrait surface and runs frames;
 * running() also builds the scene and sets it running. Each test then feeds touches, offsets,
 * sensor events or preference changes and checks fields of the scene, its panel, particles and
 * textures. Time moves only when frames() advances the main looper. The engine field is set by
 * start(), so touch() works only after it.
 */
package com.jallezo.livewallpaper.xperiaz3;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.ListPreference;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.jallezo.livewallpaper.xperiaz3.WallpaperScene.PlayState;
import com.jallezo.util.DisplayHelper;
import java.lang.reflect.Method;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSceneTest {

	WallpaperService.Engine engine;

	// Starts the wallpaper as Android does: service, engine, a portrait surface, visible, frames
	WallpaperScene start() {
		// setupService runs the service's onCreate, which calls onCreateApplication and stores the
		// new scene in the public listener field read back at the end.
		LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
		engine = service.onCreateEngine();
		// The engine's onCreate installs the Gdx answers; the first onSurfaceChanged then calls
		// create once, followed by resize with 480 x 800.
		engine.onCreate(null);
		engine.onSurfaceChanged(null, 0, 480, 800);
		// Becoming visible posts the frame Runnable and registers for the accelerometer, so
		// frames() can render.
		engine.onVisibilityChanged(true);
		frames(100);
		return (WallpaperScene) service.listener;
	}

	// Begins behind the package check: builds the scene and sets it running
	WallpaperScene running() throws Exception {
		WallpaperScene scene = start();
		// createScene is private, so it is called by reflection; after it, particles is filled,
		// where start() alone leaves it null.
		Method createScene = WallpaperScene.class.getDeclaredMethod("createScene");
		createScene.setAccessible(true);
		createScene.invoke(scene);
		scene.state = PlayState.Running;
		return scene;
	}

	void frames(long millis) {
		// Advancing the looper clock runs the frame Runnable about every 16 ms, but each frame's
		// delta comes from System.nanoTime, so the scene sees real elapsed time, not looper time.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	void touch(int action, float x, float y) {
		// Down and event times are 0 and the coordinates are screen pixels with y pointing down;
		// the engine casts them to int before calling the input processor.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	void set(WallpaperScene scene, String key, String value) {
		// The change handler is called directly after commit, so the new value takes effect before
		// the next line, without waiting for a frame.
		scene.preferences.edit().putString(key, value).commit();
		scene.onSharedPreferenceChanged(scene.preferences, key);
	}

	void set(WallpaperScene scene, String key, boolean value) {
		scene.preferences.edit().putBoolean(key, value).commit();
		scene.onSharedPreferenceChanged(scene.preferences, key);
	}

	@Test
	public void startedWallpaperLoadsSettingsAndTexturesButStaysInSetup() {
		WallpaperScene scene = start();
		// These are the values expected with no saved settings; 33 is 1000 / 30 in integer
		// division, just as 10 fps gives 100 in fpsSetsTheFrameBudget.
		assertEquals(12, scene.particleCount);
		assertEquals(33, scene.frameDelay);
		assertEquals(32, scene.settings.background.getWidth());
		assertEquals(16, scene.settings.particleTexture.getWidth());
		assertEquals(TextureFilter.Linear, scene.settings.background.getMinFilter());
		// Without createScene the scene stays in Setup, so particles is still null.
		assertEquals(PlayState.Setup, scene.state);
		assertNull(scene.particles);
	}

	@Test
	public void frameLoopDrawsPanelAndMovesParticles() throws Exception {
		WallpaperScene scene = running();
		assertEquals(12, scene.particles.length);
		Particle particle = scene.particles[0];
		float x = particle.position.x, y = particle.position.y;
		frames(100);
		assertTrue(particle.position.x > x && particle.position.y > y);
		// The expected -272 equals (480 - 1024) / 2, the 1024 px background centred on the 480 px
		// wide surface.
		assertEquals(-272, scene.scrollPanel.drawPosition.x, 0);
	}

	@Test
	public void touchPushesOnlyNearbyParticlesWhileTouchIsOn() throws Exception {
		WallpaperScene scene = running();
		Particle near = scene.particles[0], far = scene.particles[1];
		near.position.set(240, 600);
		far.position.set(0, 0);
		// Screen (250, 200) is world (250, 600) on this 480 x 800 surface: y points up
		touch(MotionEvent.ACTION_DOWN, 250, 200);
		// From world (250, 600) the near particle at (240, 600) has dx = -10, dy = 0 and distance
		// 10; push = (150 - 10) / 10 = 14, so drift.x = -10 x 14 = -140.
		assertEquals(-140, near.drift.x, 0.01);
		assertEquals(0, near.drift.y, 0);
		// The far particle at (0, 0) is about 650 px from the touch, beyond the 150 px radius, so
		// its drift stays 0.
		assertEquals(0, far.drift.x, 0);

		set(scene, "touch", false);
		touch(MotionEvent.ACTION_DOWN, 250, 200);
		// With the touch setting off, the second touch must leave the drift where the first one
		// put it.
		assertEquals(-140, near.drift.x, 0.01);
	}

	@Test
	public void pansScrollWithinBudgetUntilOffsetsTakeOver() throws Exception {
		WallpaperScene scene = running();
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		for (int i = 1; i <= 50; i++){
			touch(MotionEvent.ACTION_MOVE, 100 + i, 100);
		}
		// The budget is |480 - 1024| / 4 = 136: 22 steps of 6 px
		assertEquals(-272 + 132, scene.scrollPanel.position.x, 0);

		// Four reports of the same offset are expected to leave the panned -140 in place; only the
		// fifth hands the position to the offsets.
		for (int i = 0; i < 4; i++){
			engine.onOffsetsChanged(0.25f, 0, 0.25f, 0, 0, 0);
		}
		assertEquals(-140, scene.scrollPanel.position.x, 0);
		engine.onOffsetsChanged(0.25f, 0, 0.25f, 0, 0, 0);
		assertEquals(-136, scene.scrollPanel.position.x, 0);
		// Back on the first page with no padding, the offset is exactly 0
		engine.onOffsetsChanged(0, 0, 0.25f, 0, 0, 0);
		assertEquals(0, scene.scrollPanel.position.x, 0);
	}

	@Test
	public void previewKeepsPanelCentred() throws Exception {
		WallpaperScene scene = running();
		// previewStateChange is called by hand because the engine only sends it from
		// onSurfaceCreated, which these tests never fire.
		scene.previewStateChange(true);
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_MOVE, 150, 100);
		assertEquals(-272, scene.scrollPanel.position.x, 0);
		for (int i = 0; i < 5; i++){
			engine.onOffsetsChanged(1, 0, 0.25f, 0, 0, 0);
		}
		// Neither the 50 px pan nor offset 1 may move the panel while in preview, so it keeps the
		// centred -272.
		assertEquals(-272, scene.scrollPanel.position.x, 0);
	}

	@Test
	public void tiltShiftsPanelWithinPaddingAndDriftsParticles() throws Exception {
		SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		// The sensor must exist before start(), since the engine registers for the accelerometer
		// only when getDefaultSensor finds one.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// Written to the "settings" file before start(), because the scene reads its settings when
		// it starts, as settingChosenOnTheScreenReachesTheSceneAtItsNextStart shows.
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putBoolean("bgparallax", true).commit();
		WallpaperScene scene = running();
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// The event reaches the engine's onSensorChanged, which copies 20, -5 and 0 into the
		// values answered by getAccelerometerX and getAccelerometerY.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{20, -5, 0}).build());
		Particle particle = scene.particles[0];
		// With velocity zeroed and no touch, only the tilt can move the particle during the next
		// frames.
		particle.velocity.set(0, 0);
		float x = particle.position.x;
		frames(20);
		assertEquals(scene.scrollPanel.position.x + 60, scene.scrollPanel.drawPosition.x, 0);
		assertEquals(scene.scrollPanel.position.y - 30, scene.scrollPanel.drawPosition.y, 0);
		assertTrue(particle.position.x > x);

		set(scene, "parallax", false);
		x = particle.position.x;
		frames(20);
		// With parallax off, 20 ms of frames must leave x unchanged, so the tilt no longer reaches
		// the particles.
		assertEquals(x, particle.position.x, 0);
	}

	@Test
	public void orientationChangeSendsSceneBackToSetup() throws Exception {
		WallpaperScene scene = running();
		// A resize to the same portrait size must not send the scene back to Setup.
		engine.onSurfaceChanged(null, 0, 480, 800);
		assertEquals(PlayState.Running, scene.state);

		// Qualifiers change first, so Android's configuration already reports landscape when the
		// resize arrives.
		RuntimeEnvironment.setQualifiers("+land");
		engine.onSurfaceChanged(null, 0, 800, 480);
		assertEquals(PlayState.Setup, scene.state);
		// In landscape DisplayHelper gives the long side, max(800, 480) = 800, as the width and
		// the short side, 480, as the height.
		assertEquals(800, DisplayHelper.getWidth());
		assertEquals(480, DisplayHelper.getHeight());
	}

	@Test
	public void fpsSetsTheFrameBudget() throws Exception {
		WallpaperScene scene = running();
		long begin = System.currentTimeMillis();
		set(scene, "fps", "10");
		// 10 fps gives a frame budget of 1000 / 10 = 100 ms, and the test expects one render call
		// to take at least that long.
		scene.render();
		assertEquals(100, scene.frameDelay);
		assertTrue(System.currentTimeMillis() - begin >= 100);
	}

	@Test
	public void backgroundChangeLoadsTheNewOneAndFreesTheOld() {
		WallpaperScene scene = start();
		WallpaperTheme theme = scene.settings;
		Texture old = theme.background;
		set(scene, "background", "3");
		set(scene, "smooth", false);
		frames(20);
		// A disposed libGDX texture reports handle 0, which is how the test sees that the old
		// background was freed.
		assertEquals(0, old.getTextureObjectHandle());
		assertNotEquals(old, theme.background);
		// Smooth set to false must switch the particle texture to Nearest as well as the
		// background.
		assertEquals(TextureFilter.Nearest, theme.particleTexture.getMinFilter());
	}

	@Test
	public void particleFadesBackAndForthAndRespawnsWhenItsLifeIsOver() throws Exception {
		Particle particle = running().particles[0];
		particle.fade(0, 1, 1, true);
		particle.animate(0.5f);
		// fade(0, 1, 1, true) then 0.5 s: t = 0.5 and t^2(3 - 2t) = 0.5, so alpha is 0.5.
		assertEquals(0.5f, particle.alpha, 0.001);
		particle.animate(0.5f);
		// At 1 s the looping fade wraps: elapsed drops to 0 and from and to swap to 1 and 0, so t
		// = 0 and alpha stays 1.
		assertEquals(1, particle.alpha, 0.001);
		particle.animate(0.25f);
		// Then t = 0.25 gives 0.0625 x 2.5 = 0.15625, so alpha = 1 - 0.15625 = 0.84375.
		assertEquals(0.84375f, particle.alpha, 0.001);

		particle.drift.set(50, 50);
		particle.lifespan = 1.5f;
		// By now 1.5 s have passed in all, which reaches the 1.5 s lifespan, so the age resets and
		// the particle respawns; the test expects the respawn to clear the drift as well.
		particle.animate(0.25f);
		assertEquals(0, particle.age, 0);
		assertEquals(0, particle.drift.x, 0);
	}

	@Test
	public void settingChosenOnTheScreenReachesTheSceneAtItsNextStart() {
		SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
		((ListPreference) activity.findPreference("quantity")).setValue("30");
		assertEquals(30, start().particleCount);
	}
}
