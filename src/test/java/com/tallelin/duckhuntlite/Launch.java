/*
 * A one-test tool rather than a check: it builds the menu under Robolectric with native graphics,
 * draws the whole decor view into a bitmap of the same size, and saves it as a lossless PNG.
 */
package com.tallelin.duckhuntlite;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric, and writes what the window shows to target/main.png:
 * mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void start() throws Exception {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View window = activity.getWindow().getDecorView();
		// Matching the laid-out window size keeps the picture uncropped.
		Bitmap shown = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shown));
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			shown.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
