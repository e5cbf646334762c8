package com.jallezo.livewallpaper.xperiaz3;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

/// Live Wallpaper Service
/// Starts the wallpaper scene
public class LiveWallpaperService extends AndroidLiveWallpaperService{

	@Override
	public void onCreateApplication(){
		initialize(new WallpaperScene(this));
	}
}
