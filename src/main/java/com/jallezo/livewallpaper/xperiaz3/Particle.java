package com.jallezo.livewallpaper.xperiaz3;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

/// Particle
/// A floating particle that fades, drifts and starts again when its life is over
public class Particle{

	// Touches push particles within this distance
	static final float TOUCH_RADIUS = 150;

	Vector2 origin;
	Vector2 size;
	Vector2 position = new Vector2();
	Vector2 baseVelocity = new Vector2();
	Vector2 velocity = new Vector2();
	Vector2 drift = new Vector2();
	float lifespan = 10;
	float age = 0;
	float opacity = 1;

	// Fade properties
	float alpha = 1;
	float fadeFrom = 1;
	float fadeTo = 1;
	float fadeTime = 0;
	float fadeElapsed = 0;
	boolean fadeLoop = false;

	// Constructor
	public Particle(float x, float y, float width, float height){
		origin = new Vector2(x, y);
		size = new Vector2(width, height);
		init();
	}

	// Initialize
	protected void init(){
		position.set(origin);
	}

	// Start again from the origin
	protected void respawn(){
		init();
	}

	// Ease the alpha from one value to another, swinging back and forth when looping
	public void fade(float from, float to, float seconds, boolean loop){
		fadeFrom = from;
		fadeTo = to;
		fadeTime = seconds;
		fadeElapsed = 0;
		fadeLoop = loop;
		alpha = from;
	}

	// Push the particle away from a touch near it
	public void touch(float x, float y){
		float dx = position.x - x;
		float dy = position.y - y;
		float distance = (float)Math.sqrt(dx * dx + dy * dy);
		if (distance > 0 && distance < TOUCH_RADIUS){
			float push = (TOUCH_RADIUS - distance) / distance;
			drift.set(drift.x + dx * push, drift.y + dy * push);
		}
	}

	// Move by velocity and drift
	public void update(float delta){
		position.set(position.x + (velocity.x + drift.x) * delta, position.y + (velocity.y + drift.y) * delta);
	}

	// Move by velocity, drift and tilt
	public void update(Vector2 tilt, float delta){
		update(delta);
		position.set(position.x + tilt.x * delta, position.y + tilt.y * delta);
	}

	// Advance the fade and the age
	public void animate(float delta){
		if (fadeTime > 0){
			fadeElapsed += delta;
			if (fadeElapsed >= fadeTime && fadeLoop){
				fadeElapsed -= fadeTime;
				float from = fadeFrom;
				fadeFrom = fadeTo;
				fadeTo = from;
			}
			float t = Math.min(1, fadeElapsed / fadeTime);
			alpha = fadeFrom + (fadeTo - fadeFrom) * t * t * (3 - 2 * t);
		}
		age += delta;
		if (age >= lifespan){
			age = 0;
			respawn();
		}
	}

	// Draw centred on the position
	public void draw(SpriteBatch batch, Texture texture){
		batch.setColor(1, 1, 1, opacity * alpha);
		batch.draw(texture, position.x - size.x / 2, position.y - size.y / 2, size.x, size.y);
	}
}
