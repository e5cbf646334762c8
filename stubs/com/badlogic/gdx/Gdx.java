// Stand-in for the engine's globals, set by AndroidLiveWallpaperService; the engine itself is not rebuilt.
package com.badlogic.gdx;

import android.content.res.AssetManager;
import com.badlogic.gdx.graphics.GL20;

public class Gdx {
	public static Input input;
	public static Graphics graphics;
	public static GL20 h;
	public static AssetManager e; // the wallpaper's assets
}
