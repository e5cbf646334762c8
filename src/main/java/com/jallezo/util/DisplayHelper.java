package com.jallezo.util;

/// Display Helper
/// Keeps the scene's virtual resolution and the display's orientation
public class DisplayHelper{

	public static boolean landscape = false;
	static int width = 800;
	static int height = 480;
	static int rotation = 0;

	// Set the virtual resolution
	public static void setResolution(int the_width, int the_height){
		width = the_width;
		height = the_height;
	}

	public static void setLandscape(boolean isLand){
		landscape = isLand;
	}

	public static void setRotation(int the_rotation){
		rotation = the_rotation;
	}

	// The long side is the width in landscape, the short side in portrait
	public static int getWidth(){
		return landscape ? Math.max(width, height) : Math.min(width, height);
	}

	public static int getHeight(){
		return landscape ? Math.min(width, height) : Math.max(width, height);
	}

	// The background images are 1024 x 1024
	public static int getBackgroundSize(){
		return 1024;
	}
}
