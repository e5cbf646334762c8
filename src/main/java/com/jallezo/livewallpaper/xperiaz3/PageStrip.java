package com.jallezo.livewallpaper.xperiaz3;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

/// Page Strip
/// The background panel that scrolls and tilts
public class PageStrip{

	Vector2 position;
	Vector2 size;
	Vector2 contentSize;
	float padding = 0;
	Vector2 drawPosition = new Vector2();

	// Constructor
	public PageStrip(float x, float y, float width, float height){
		position = new Vector2(x, y);
		size = new Vector2(width, height);
		contentSize = size;
	}

	// Draw at the position
	public void update(){
		drawPosition.set(position);
	}

	// Shift the draw position by the tilt, within the padding
	public void update(Vector2 tilt){
		drawPosition.set(position.x + Math.max(-padding, Math.min(padding, tilt.x)), position.y + Math.max(-padding, Math.min(padding, tilt.y)));
	}

	// Draw the texture over the panel
	public void draw(SpriteBatch batch, Texture texture){
		batch.setColor(1, 1, 1, 1);
		batch.draw(texture, drawPosition.x, drawPosition.y, size.x, size.y);
	}
}
