/*
 * Follows the music choice end to end. The settings button flips the saved "musicOn" preference
 * and its icon, the menu rereads the choice on resume and drops its player, and a game started
 * afterwards plays no launch sound. A second click turns the choice back on.
 */
package com.tallelin.duckhuntlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private ActivityController<MainActivity> menu;

	@After
	public void closeMenu() {
		menu.destroy();
	}

	@Test
	public void musicButtonFlipsTheSavedChoiceAndTheMenuTakesIt() {
		// A known length lets the shadow players prepare, so the menu really creates bgMusic on
		// its first resume.
		ShadowMediaPlayer.setMediaInfoProvider(tune -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		menu = Robolectric.buildActivity(MainActivity.class).setup();
		assertNotNull(MainActivity.bgMusic);

		menu.get().findViewById(R.id.buttonSettings).performClick();
		Settings settings = Robolectric.buildActivity(Settings.class, shadowOf(menu.get()).getNextStartedActivity()).setup().get();
		ImageButton music = settings.findViewById(R.id.imageButton1);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(settings);

		music.performClick();
		assertFalse(preferences.getBoolean("musicOn", true));
		assertEquals(R.drawable.sound_off, shadowOf(music.getDrawable()).getCreatedFromResId());

		// Pausing and resuming the menu runs onResume, which rereads the preference.
		menu.pause().resume();
		assertFalse(MainActivity.musicOn);
		assertNull(MainActivity.bgMusic);

		// With music off the game makes no sound
		menu.get().findViewById(R.id.buttonPlay).performClick();
		Game game = Robolectric.buildActivity(Game.class, shadowOf(menu.get()).getNextStartedActivity()).setup().get();
		DuckView view = (DuckView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		// A press and a release 50 pixels lower launch the ball, which with music on plays the
		// fire sound.
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 350, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 160, 400, 0));
		assertFalse(shadowOf(view.sp).wasResourcePlayed(R.raw.fire));

		// The second click restores true; false is the default in this read, so a missing key
		// would fail the check.
		music.performClick();
		assertTrue(preferences.getBoolean("musicOn", false));
		assertEquals(R.drawable.sound_on, shadowOf(music.getDrawable()).getCreatedFromResId());
	}
}
