// Stand-in for the engine's texture: it loads its asset's image; the renderer is not rebuilt.
package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.badlogic.gdx.Gdx;
import java.io.IOException;
import java.io.InputStream;

public class Texture {

	public enum TextureFilter { Nearest, Linear }

	public final Bitmap a; // image
	public TextureFilter b, c; // min and mag filter

	public Texture(String asset) {
		try (InputStream in = Gdx.e.open(asset)) {
			a = BitmapFactory.decodeStream(in);
		} catch (IOException error) {
			throw new RuntimeException("Couldn't load " + asset, error);
		}
	}

	// filter
	public void a(TextureFilter min, TextureFilter mag) {
		b = min;
		c = mag;
	}

	// dispose
	public void f() {
		a.recycle();
	}
}
