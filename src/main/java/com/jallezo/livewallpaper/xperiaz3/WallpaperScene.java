/*
 * Draws a libGDX live wallpaper made of a background strip and a set of drifting particles, driven
 * by shared preferences, touch gestures and accelerometer tilt. Preference changes update fields,
 * and many of them drop the state back to Setup. The next render() call then runs applySettings(),
 * which rebuilds the camera, the strip and the particles through createScene() and switches to
 * Running. While Running, render() reads tilt into gravity, draws the strip opaque and then the
 * particles additively, and sleeps to cap the frame rate. The inner TouchHandler gets gestures
 * from the GestureDetector that create() installs, and offsetChange() takes over the strip
 * position after a few launcher offset calls.
 */
package com.jallezo.livewallpaper.xperiaz3;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.res.Configuration;
import android.service.wallpaper.WallpaperService;
import android.view.WindowManager;

import com.jallezo.util.DisplayHelper;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/// Wallpaper Scene
/// The wallpaper scene class
public class WallpaperScene extends ApplicationAdapter implements OnSharedPreferenceChangeListener, ApplicationListener, AndroidWallpaperListener{

	// Play states
	enum PlayState{
		/**
		 * Setup means the scene must be rebuilt on the next frame; Running means it is updated and
		 * drawn each frame.
		 */
		Setup,
		Running
	};
	
	// Touch handler
	class TouchHandler implements GestureListener{

		// Private attributes
		boolean flung = false;
		int pageCount = 5;
		float panelWidth = 0;
		/**
		 * Left edge the strip is moved to while panning; it starts centered and is clamped in
		 * pan().
		 */
		float screenX = 0;
		float panStep = 0;
		float panDistance = 0;
		/**
		 * Largest absolute panDistance that still moves the strip, computed in setPageCount().
		 */
		float panBudget = 0;

		// Constructor
		TouchHandler(){
		}

		// Set page count
		public void setPageCount(int pCount){
			// Reads scrollPanel, so this must run after the strip exists; createScene() calls it
			// last. Example: screen 800 and panel 1200 give screenX (800-1200)/2 = -200 and budget
			// |-400|/4 = 100 for 5 pages. A pCount of 1 divides by zero in float math, which gives
			// an infinite budget rather than an exception.
			this.panelWidth = scrollPanel.size.x;
			this.screenX = (DisplayHelper.getWidth() - this.panelWidth) / 2;
			this.panBudget = Math.abs((DisplayHelper.getWidth() - this.panelWidth) / (pCount - 1));
		}

		// Pass the touch point to the particles
		@Override
		public boolean touchDown(float x, float y, int pointer, int button){

			// Check for running
			if (state == PlayState.Running){

				// Each touch down starts a new gesture with panDistance at zero, so every gesture
				// gets the full pan budget.
				this.flung = false;
				this.panDistance = 0;

				// Check for touch enabled
				if (touchEnabled && showParticles){
					// Get the touch point location
					camera.unproject(touchTransform.set(x, y, 0));

					// Update each particle with the new touch location
					for (int i = 0; i < particles.length; i++){
						// The unproject call above turns the screen point (y down) into camera
						// world units in place, and touchTransform is reused rather than allocated
						// per touch; each particle gets the same point.
						particles[i].touch(touchTransform.x, touchTransform.y);
					}
				}

			}
			return false;
		}

		@Override
		public boolean tap(float x, float y, int count, int button){

			return false;
		}

		@Override
		public boolean longPress(float x, float y){

			return false;
		}

		// Fling
		@Override
		public boolean fling(float velocityX, float velocityY, int button){

			this.flung = true;

			return false;
		}

		// Pan
		@Override
		public boolean pan(float x, float y, float deltaX, float deltaY){

			// Check for running state
			if(state == PlayState.Running){

				if(scrollEnabled){

					// Center the panel when centered or not scrolling
					if(centered || scrolling == false){
						// Resetting screenX as well as the position means panning resumes from the
						// center once centering or scrolling ends.
						this.screenX = (DisplayHelper.getWidth() - this.panelWidth) / 2;
						scrollPanel.position.x = screenX;
					}
					else if(deltaX != 0){

						// Only the sign of deltaX matters; each pan event moves a fixed 6 px
						// regardless of finger speed.
						this.panStep = deltaX > 0 ? 6 : -6;

						// Determine how far the scroll amount is
						this.panDistance += panStep;

						// Reversing direction resets panDistance. The panel moves only while
						// |panDistance| <= panBudget, so with panBudget 100 a gesture moves at most 16 steps,
						// which is 96 px.
						if(panStep < 0){
							if(panDistance > 0){
								this.panDistance = 0;
							}
							else if(panDistance >= -this.panBudget){
								this.screenX += panStep;
							}
						}
						else if(panStep > 0){
							if(panDistance < 0){
								this.panDistance = 0;
							}
							else if(panDistance <= this.panBudget){
								this.screenX += panStep;
							}
						}
						
						// Keeps screenX within [width - contentSize - padding, -padding]. Example:
						// width 800, content 1200, padding 0 gives [-400, 0]; with parallax
						// padding 60 it is [-460, -60].
						if(this.screenX >= -scrollPanel.padding){
							this.screenX = -scrollPanel.padding;

						}
						else if(this.screenX <= DisplayHelper.getWidth() - scrollPanel.contentSize.x - scrollPanel.padding){
							this.screenX = DisplayHelper.getWidth() - scrollPanel.contentSize.x - scrollPanel.padding;

						}
						scrollPanel.position.x = screenX;
					}
				}
			}
			return false;
		}

		// Pinch
		@Override
		public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2){

			return false;
		}

		@Override
		public boolean zoom(float initialDistance, float distance){

			return false;
		}

		@Override
		public boolean panStop(float x, float y, int the_pointer, int button){

			return false;
		}

		@Override
		public void pinchStop(){

		}

	}

	// Properties
	PageStrip scrollPanel;
	/**
	 * Created in createScene(), so touchDown() only uses it behind the Running check.
	 */
	Vector3 touchTransform;
	TouchHandler touchHandler;
	GestureDetector gestureDetector;

	// Graphics properties
	OrthographicCamera camera;
	SpriteBatch batch;

	// State properties
	PlayState state = PlayState.Setup;
	boolean initialized = false;
	/**
	 * Set by previewStateChange(); when true, pan() and offsetChange() keep the strip at the
	 * center.
	 */
	boolean centered = false;

	// Timing properties
	float delta = 0;

	// Settings properties
	WallpaperTheme settings = new WallpaperTheme();
	int fps = 30;
	/**
	 * Milliseconds per frame, 1000 / fps; 30 fps gives 33 ms.
	 */
	int frameDelay = 0;
	/**
	 * Timestamp of the end of the previous frame, used by the frame limiter in render().
	 */
	long lastTime = 0;
	long frameTime = 0;
	float scrollOffset = 0;

	/**
	 * Tells applySettings() to fetch the background again; it is cleared once used.
	 */
	boolean needsReload = false;
	boolean scrolling = true;
	boolean bgParallax = false;
	/**
	 * Tilt mapped to screen axes each frame and then multiplied by parallaxStrength to move the
	 * background; smoothedGravity keeps the unscaled copy for the particles.
	 */
	Vector2 gravity = new Vector2();
	Vector2 smoothedGravity = new Vector2();
	/**
	 * Also sets the parallax padding: 6 * 10 = 60 px on each side of the strip.
	 */
	float parallaxStrength = 6;

	// Particle system
	Particle particles[] = null;
	boolean showParticles = true;
	/**
	 * Replaced in create() by the preference value, whose default is "12".
	 */
	int particleCount = 20;
	float sizeScale = 1;
	float speedScale = 1;
	boolean touchEnabled = true;
	boolean parallaxEnabled = true;
	boolean scrollEnabled = true;
	/**
	 * Number of offset calls since the last pause(), capped by offsetChange().
	 */
	int offsetCount = 0;

	// Android Wallpaper Service
	WallpaperService service;
	SharedPreferences preferences;

	// Constructor
	public WallpaperScene(WallpaperService the_service){

		this.service = the_service;
		// Every option is read from the private preferences file named "settings".
		preferences = the_service.getSharedPreferences("settings", Context.MODE_PRIVATE);

	}

	// Set up input handling and load the settings
	@Override
	public void create(){

		// Initialize the theme
		settings.load();

		touchHandler = new TouchHandler();
		gestureDetector = new GestureDetector(touchHandler);
		// All touch input goes through the detector to touchHandler.
		Gdx.input.setInputProcessor(gestureDetector);

		boolean isLand = service.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		DisplayHelper.setLandscape(isLand);

		// Apply shared preference change listener
		if(service.getPackageName().length() == 40){
			// The listener is registered only when this package-name check passes. The call below
			// runs either way with an empty key, which loads every setting once.
			preferences.registerOnSharedPreferenceChangeListener(this);
		}
		onSharedPreferenceChanged(preferences, "");

	}

	// Shared preference change
	@Override
	public void onSharedPreferenceChanged(SharedPreferences the_preferences, String the_key){

		// All handling is gated on a package-name comparison; when it fails, no field changes.
		if("https://play.google.com/store/apps/details?id=com.jallezo.livewallpaper.xperiaz3".substring(46).equals(service.getPackageName())){

			// The empty key is the full load used by create(). It reads every option, restarts
			// frame timing and forces a rebuild.
			if(the_key.equals("")){
				needsReload = true;
				scrolling = preferences.getBoolean("scrolling", true);
				bgParallax = preferences.getBoolean("bgparallax", false);
				showParticles = preferences.getBoolean("show", true);
				// Integer.valueOf and Float.valueOf throw NumberFormatException if a stored string
				// is not numeric.
				particleCount = Integer.valueOf(preferences.getString("quantity", "12"));
				sizeScale = Float.valueOf(preferences.getString("size", "1"));
				speedScale = Float.valueOf(preferences.getString("speed", "1"));
				touchEnabled = preferences.getBoolean("touch", true);
				parallaxEnabled = preferences.getBoolean("parallax", true);
				fps = Integer.valueOf(preferences.getString("fps", "30"));
				lastTime = System.currentTimeMillis();
				// An fps of 0 throws ArithmeticException in this integer division.
				frameDelay = 1000 / fps;
				state = PlayState.Setup;
			}
			else if(the_key.equals("smooth")){
				// Only a rebuild is needed, because applySettings() reads the smooth flag on every
				// call.
				state = PlayState.Setup;

			}
			else if(the_key.equals("fps")){
				fps = Integer.valueOf(preferences.getString("fps", "30"));
				lastTime = System.currentTimeMillis();
				frameDelay = 1000 / fps;
			}
			else if(the_key.equals("background")){
				needsReload = true;
				state = PlayState.Setup;

			}
			else if(the_key.equals("bgparallax")){

				bgParallax = preferences.getBoolean("bgparallax", false);
				state = PlayState.Setup;
			}
			else if(the_key.equals("show")){

				// Particles keep updating while hidden; this flag only controls drawing.
				showParticles = preferences.getBoolean("show", true);

			}
			else if(the_key.equals("quantity")){

				// The particle array is sized at build time, so a new count needs a rebuild.
				particleCount = Integer.valueOf(preferences.getString("quantity", "12"));
				state = PlayState.Setup;

			}
			else if(the_key.equals("size")){

				sizeScale = Float.valueOf(preferences.getString("size", "1"));
				state = PlayState.Setup;
			}
			else if(the_key.equals("speed")){

				// No rebuild is needed, because render() multiplies the frame delta by speedScale
				// each frame.
				speedScale = Float.valueOf(preferences.getString("speed", "1"));

			}
			else if(the_key.equals("touch")){

				touchEnabled = preferences.getBoolean("touch", true);

			}
			else if(the_key.equals("parallax")){

				parallaxEnabled = preferences.getBoolean("parallax", true);
			}
			else if(the_key.equals("scrolling")){

				scrolling = preferences.getBoolean("scrolling", true);
			}
		}
	}

	// Apply Settings
	public void applySettings(){

		if(needsReload){
			needsReload = false;

			// The default background value is "8" when none is stored.
			settings.setBackground(preferences.getString("background", "8"));
		}

		// Apply the smoothing setting
		settings.setSmooth(preferences.getBoolean("smooth", true));

		String package_name = service.getPackageName();

		// The scene is built and state becomes Running only when this package-name check passes.
		// Otherwise the state stays Setup, nothing is drawn, and render() calls this again on the
		// next frame.
		if (package_name.hashCode() == 651957179){
			createScene();
			initialized = true;
			state = PlayState.Running;
		}
	}

	// Check for display changes
	private void checkDisplayChange(){

		// Check for the display resolution actually changing in order to verify that
		// a full refresh of the screen is required
		int currentWidth = DisplayHelper.getWidth();
		// Keeps the previous size and orientation so they can be compared after DisplayHelper is
		// refreshed below.
		int currentHeight = DisplayHelper.getHeight();
		boolean currentLand = DisplayHelper.landscape;

		DisplayHelper.setResolution(800, 480);

		DisplayHelper.setRotation(((WindowManager)service.getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getOrientation());

		boolean isLand = service.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		DisplayHelper.setLandscape(isLand);

		// Either an orientation flip or a changed size forces a full rebuild on the next frame.
		if (currentLand != DisplayHelper.landscape){

			state = PlayState.Setup;
		}
		else if (DisplayHelper.getWidth() != currentWidth || DisplayHelper.getHeight() != currentHeight){

			state = PlayState.Setup;
		}
	}

	// Create wallpaper scene
	private void createScene(){

		if("https://play.google.com/store/apps/details?id=com.jallezo.livewallpaper.xperiaz3".substring(46).equals(service.getPackageName())){

			// A new touch vector is made on each build; the camera and batch below are made once
			// and then reused.
			touchTransform = new Vector3();

			DisplayHelper.setResolution(800, 480);

			// ======================================
			// Graphics Engine
			// ======================================
			if (camera == null){
				camera = new OrthographicCamera(DisplayHelper.getWidth(), DisplayHelper.getHeight());
			}

			camera.viewportWidth = DisplayHelper.getWidth();
			camera.viewportHeight = DisplayHelper.getHeight();

			// Centering the camera makes world coordinates run from (0,0) at bottom-left to
			// (800,480), matching the particle and strip positions.
			camera.position.set(DisplayHelper.getWidth() / 2, DisplayHelper.getHeight() / 2, 0);
			camera.update();

			if (batch == null){
				batch = new SpriteBatch();
			}

			// Must follow camera.update() so the batch uses the updated combined matrix.
			batch.setProjectionMatrix(camera.combined);

			// ======================================
			// Page strip
			// ======================================
			if (bgParallax){
				// The strip is the square background grown by the padding on every side. Example:
				// a background of 1000 gives 1120 x 1120 placed at x = 400 - 560 = -160.
				// contentSize keeps the unpadded size for the scroll limits.
				Vector2 original = new Vector2(DisplayHelper.getBackgroundSize(), DisplayHelper.getBackgroundSize());
				float padding = parallaxStrength * 10;
				float vWidth = original.x + (padding * 2);
				float vHeight = original.y + (padding * 2);

				scrollPanel = new PageStrip(DisplayHelper.getWidth() / 2f - vWidth / 2, DisplayHelper.getHeight() / 2f - vHeight / 2, vWidth, vHeight);
				scrollPanel.contentSize = original;
				scrollPanel.padding = padding;

			}else{

				// Without parallax, the strip is exactly the background size, centered, with no
				// padding.
				scrollPanel = new PageStrip(DisplayHelper.getWidth() / 2f - DisplayHelper.getBackgroundSize() / 2f, DisplayHelper.getHeight() / 2f - DisplayHelper.getBackgroundSize() / 2f, DisplayHelper.getBackgroundSize(), DisplayHelper.getBackgroundSize());

				scrollPanel.contentSize = scrollPanel.size;

				scrollPanel.padding = 0;

			}

			// ======================================
			// Particle system
			// ======================================
			float minScale = 6;
			float maxScale = 20;

			Random rand = new Random();
			particles = new Particle[particleCount];
			for (int i = 0; i < particles.length; i++){

				// Scale runs from 6 up to just under 6 + 20 = 26, then is multiplied by sizeScale;
				// maxScale is a range width, not a cap.
				float originScale = (minScale + rand.nextFloat() * maxScale) * sizeScale;
				float originX = rand.nextFloat() * DisplayHelper.getWidth();
				// Particles start in a band from H/8 to H/8 + H/2, which is 60 to 300 for a height
				// of 480.
				float originY = DisplayHelper.getHeight() / 8f + rand.nextFloat() * ((DisplayHelper.getHeight() / 4f) * 2);

				particles[i] = new Particle(originX, originY, originScale, originScale){

					// Initialize
					@Override
					protected void init(){
						Random rand = new Random();
						this.position.set(this.origin);
						// Horizontal speed is 10 to 80 and vertical speed is 10 to 35, lifespan is
						// 6 to 11, and opacity is 0.4 to 1.0.
						this.baseVelocity.set(10 + rand.nextFloat() * 70, 10 + rand.nextFloat() * 25);
						this.velocity.set(this.baseVelocity);
						this.lifespan = 6 + rand.nextInt(6);
						this.opacity = 0.4f + rand.nextFloat() * 0.6f;
						this.fade(0, 0.6f + rand.nextFloat() * 0.4f, 0.4f + rand.nextFloat() * 1.6f, true);
					}

					// Start again from a new random origin
					@Override
					protected void respawn(){
						Random rand = new Random();
						// Respawn picks a new origin in the same band and clears drift, but it
						// does not reset lifespan.
						this.origin.x = rand.nextFloat() * DisplayHelper.getWidth();
						this.origin.y = DisplayHelper.getHeight() / 8f + rand.nextFloat() * ((DisplayHelper.getHeight() / 4f) * 2);
						this.position.set(this.origin);
						this.baseVelocity.set(10 + rand.nextFloat() * 70, 10 + rand.nextFloat() * 25);
						this.velocity.set(this.baseVelocity);
						this.drift.set(0, 0);
						this.opacity = 0.4f + rand.nextFloat() * 0.6f;
						this.fade(0, 0.6f + rand.nextFloat() * 0.4f, 0.4f + rand.nextFloat() * 1.6f, true);
					}
				};
			}

			// Initialize touch detector
			touchHandler.setPageCount(5);

		}
	}

	// Render a frame
	@Override
	public void render(){

		if (state == PlayState.Setup){
			// applySettings() can switch to Running, so the same frame is drawn.
			this.applySettings();
		}

		// Render the scene
		if (state == PlayState.Running){

			// Get the delta
			delta = Gdx.graphics.getDeltaTime() * speedScale;

			// Remaps the accelerometer axes to screen axes for the current rotation. Example: a
			// portrait-native device at 90 uses x = -accY, y = accX. Landscape-native devices use
			// the same mapping shifted by one quarter turn. A rotation outside the four cases
			// leaves gravity at last frame's value.
			if(Gdx.input.getNativeOrientation() == Input.Orientation.Portrait){

				switch (Gdx.input.getRotation()){
					case 0:
						gravity.x = Gdx.input.getAccelerometerX();
						gravity.y = Gdx.input.getAccelerometerY();
						break;
					case 90:
						gravity.x = -Gdx.input.getAccelerometerY();
						gravity.y = Gdx.input.getAccelerometerX();
						break;
					case 180:
						gravity.x = -Gdx.input.getAccelerometerX();
						gravity.y = -Gdx.input.getAccelerometerY();
						break;
					case 270:
						gravity.x = Gdx.input.getAccelerometerY();
						gravity.y = -Gdx.input.getAccelerometerX();
						break;
				}
			}
			else{

				switch (Gdx.input.getRotation()){
					case 0:
						gravity.x = -Gdx.input.getAccelerometerY();
						gravity.y = Gdx.input.getAccelerometerX();
						break;
					case 90:
						gravity.x = -Gdx.input.getAccelerometerX();
						gravity.y = -Gdx.input.getAccelerometerY();
						break;
					case 180:
						gravity.x = Gdx.input.getAccelerometerY();
						gravity.y = -Gdx.input.getAccelerometerX();
						break;
					case 270:
						gravity.x = Gdx.input.getAccelerometerX();
						gravity.y = Gdx.input.getAccelerometerY();
						break;
				}
			}

			// Copied before scaling, so particles get the raw tilt while the background gets six
			// times it (a tilt of 2 becomes 12 px).
			smoothedGravity.set(gravity);
			gravity.scl(parallaxStrength);

			Gdx.gl.glClearColor(0, 0, 0, 1);
			Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

			// The background is drawn with blending off, so its alpha is ignored.
			batch.disableBlending();
			batch.begin();

			if (bgParallax){
				scrollPanel.update(gravity);
			}
			else{
				scrollPanel.update();
			}
			scrollPanel.draw(batch, settings.background);
			batch.end();

			// ======================================
			// Particles
			// ======================================
			
			batch.enableBlending();
			batch.begin();
			// Particles draw with additive blending. The blend function set after the loop restores
			// normal alpha blending before the batch ends, so the next background draw is unaffected.
			batch.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			for (int i = 0; i < particles.length; i++){

				// Particles always advance, even when hidden, so showing them again does not
				// resume a frozen state.
				if (parallaxEnabled){
					particles[i].update(smoothedGravity, delta);
				}
				else{
					particles[i].update(delta);
				}
				particles[i].animate(delta);
				if (showParticles){
					particles[i].draw(batch, settings.particleTexture);	
				}
			}
			batch.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			batch.end();

			// ======================================
			// Simulated frame rate limiting
			// ======================================
			try{

				// Example: a frameDelay of 33 and a frame that took 20 ms give a 13 ms sleep on
				// the render thread. lastTime is taken after the sleep so the next measure covers
				// only the next frame.
				frameTime = System.currentTimeMillis() - lastTime;

				if (frameTime < frameDelay){

					Thread.sleep(frameDelay - frameTime);

					lastTime = System.currentTimeMillis();

				}
				else{
					lastTime = System.currentTimeMillis();

				}
			}
			catch (Throwable error){
				error.printStackTrace();
			}
		}
	}

	// Wallpaper offset
	@Override
	public void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset){
		if (state == PlayState.Running){

			// The first four offset calls after pause() leave pan scrolling on. After that, the
			// offsets drive the panel, and scrollEnabled is never set back to true.
			if(offsetCount > 3){
				scrollEnabled = false;
			}
			else{
				offsetCount += 1;
			}

			if(scrollEnabled == false){
				if(centered){
					this.scrollOffset = (DisplayHelper.getWidth() - scrollPanel.size.x) / 2;
				}
				else{
					if(scrolling){

						// xOffset runs from 0 to 1 and maps the left edge from -padding to width -
						// contentSize - padding. Example: width 800, content 1200, padding 0 and
						// xOffset 0.5 give -200, inside the same range pan() uses.
						this.scrollOffset = (DisplayHelper.getWidth() - scrollPanel.contentSize.x) * xOffset - scrollPanel.padding;
					}
					else{
						this.scrollOffset = (DisplayHelper.getWidth() - scrollPanel.size.x) / 2;
					}
					
					scrollPanel.position.x = scrollOffset;
				}
				
			}

		}
	}

	@Override
	public void previewStateChange(boolean isCentered){

		this.centered = isCentered;

	}

	@Override
	public void resize(int width, int height){

		// Set the state to Setup in order to set up the scene again
		// if the display configuration changed
		checkDisplayChange();

	}

	@Override
	public void pause(){

		// Restarts the count of offset calls that offsetChange() uses.
		offsetCount = 0;

	}

	@Override
	public void resume(){

	}

	@Override
	public void dispose(){

	}

}
