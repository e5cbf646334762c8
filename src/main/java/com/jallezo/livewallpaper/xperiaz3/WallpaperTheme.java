package com.jallezo.livewallpaper.xperiaz3;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

/// Wallpaper Theme
/// The textures the scene draws
public class WallpaperTheme{

	Texture background;
	Texture particleTexture;

	// Load the particle texture
	public void load(){
		particleTexture = new Texture("particle.png");
	}

	// Load background 1 to 8 and free the one before
	public void setBackground(String value){
		if (background != null){
			background.dispose();
		}
		background = new Texture("background" + value + ".png");
	}

	// Linear filtering when smooth, nearest otherwise
	public void setSmooth(boolean smooth){
		TextureFilter filter = smooth ? TextureFilter.Linear : TextureFilter.Nearest;
		background.setFilter(filter, filter);
		particleTexture.setFilter(filter, filter);
	}
}
