/*
 * Base for settings entries that show a name and icon and open an address when clicked. A subclass
 * fills url, name and image in setInfo, which the constructor calls before reading name and image.
 */
package com.jallezo.ads;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.Preference;
import android.util.AttributeSet;

public abstract class PreferenceAd extends Preference {

	protected String url;
	protected String name;
	protected Drawable image;

	/**
	 * Shows the entry's name and icon, set by setInfo.
	 */
	public PreferenceAd(Context context, AttributeSet attrs) {
		super(context, attrs);
		// setInfo runs inside the superclass constructor, before any field initialisers a subclass
		// declares, so it can only rely on what it sets itself.
		setInfo(context);
		setTitle(name);
		setIcon(image);
	}

	protected abstract void setInfo(Context context);

	/**
	 * Opens the entry's store page.
	 */
	@Override
	protected void onClick() {
		getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
