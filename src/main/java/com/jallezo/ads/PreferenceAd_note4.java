/*
 * Preference ad entry whose setInfo override fills the inherited url, name and image fields with a
 * fixed store link and a resource name and icon.
 */
package com.jallezo.ads;

import android.content.Context;
import android.util.AttributeSet;

public class PreferenceAd_note4 extends PreferenceAd {

	public PreferenceAd_note4(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void setInfo(Context context) {
		url = "https://play.google.com/store/apps/details?id=com.jallezo.livewallpaper.note4";
		// Read through the given context, so the shown name follows the device's current locale.
		name = context.getString(R.string.note4);
		image = context.getResources().getDrawable(R.drawable.icon_note4);
	}
}
