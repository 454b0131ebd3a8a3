/*
 * Checks that each menu button starts its own screen, by clicking it and reading the class of the
 * next intent the menu started.
 */
package com.tallelin.duckhuntlite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();

	@After
	public void closeMenu() {
		// Destroying the menu releases its static music player between tests.
		menu.destroy();
	}

	@Test
	public void menuButtonsStartGameSettingsAndInfo() {
		assertStarts(R.id.buttonPlay, Game.class);
		assertStarts(R.id.buttonSettings, Settings.class);
		assertStarts(R.id.buttonInfo, Info.class);
	}

	private void assertStarts(int button, Class<?> screen) {
		menu.get().findViewById(button).performClick();
		// Each check takes its click's intent off the queue, so the next check sees only its own.
		assertEquals(screen.getName(), shadowOf(menu.get()).getNextStartedActivity().getComponent().getClassName());
	}
}
