/*
 * Opens the settings screen under Robolectric and checks its last entry: its title, its icon, and
 * that clicking it starts a view intent for its store page.
 */
package com.jallezo.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceScreen;
import com.jallezo.livewallpaper.xperiaz3.SettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceAdTest {

	@Test
	public void note4EntryShowsItsNameAndIconAndOpensItsStoreLink() {
		SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
		// Runs the tasks queued on the main looper, so the preference list is built before the
		// test reads it.
		shadowOf(getMainLooper()).idle();
		PreferenceScreen screen = activity.getPreferenceScreen();
		// The entry is expected to be the last on the screen, so its index is the count minus one.
		int last = screen.getPreferenceCount() - 1;
		assertEquals("Note 4 Live Wallpaper", screen.getPreference(last).getTitle());
		assertNotNull(screen.getPreference(last).getIcon());

		// A click on the list row reaches the entry's onClick; Robolectric records the
		// startActivity call instead of launching anything, so getNextStartedActivity hands back
		// that intent.
		activity.getListView().performItemClick(null, last, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.jallezo.livewallpaper.note4", intent.getDataString());
	}
}
