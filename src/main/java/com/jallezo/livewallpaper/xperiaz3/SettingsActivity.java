package com.jallezo.livewallpaper.xperiaz3;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/// Settings Activity
/// Writes the scene's settings into the "settings" file
public class SettingsActivity extends PreferenceActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName("settings");
		addPreferencesFromResource(R.xml.settings);
	}
}
