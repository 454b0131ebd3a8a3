/*
 * Robolectric tests for the Info screen's app list: a row's texts and icon taken from the adapter,
 * a Play Store view intent for each row with no duplicates, and a toast when no activity can open
 * the page.
 */
package com.tallelin.duckhuntlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {
	private final Info info = Robolectric.buildActivity(Info.class).setup().get();
	private final ListView list = info.findViewById(R.id.listView1);

	private View row(int position) {
		// Builds a fresh row view from the adapter, with no old view to reuse.
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void listShowsElevenAppsAndEachRowOpensItsOwnStorePage() {
		assertEquals(11, list.getAdapter().getCount());
		View last = row(10);
		assertEquals("Ask Weather", ((TextView) last.findViewById(R.id.textView1)).getText().toString());
		assertEquals("The coolest FREE Android Weather app!", ((TextView) last.findViewById(R.id.textView2)).getText().toString());
		assertEquals(R.drawable.ask_weather, shadowOf(((ImageView) last.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());

		Set<String> pages = new HashSet<>();
		for (int position = 0; position < 11; position++) {
			// The clicked row's position also serves as its id.
			list.performItemClick(row(position), position, position);
			Intent sent = shadowOf(info).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, sent.getAction());
			assertTrue(sent.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
			pages.add(sent.getDataString());
		}
		// Eleven distinct addresses mean no two rows share a store page.
		assertEquals(11, pages.size());
	}

	@Test
	public void toastShowsWhenNothingOpensTheStorePage() {
		// With activity checking on, starting an intent that no activity handles throws, and the
		// screen is expected to catch this and show the toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		list.performItemClick(row(0), 0, 0);
		assertEquals("Couldn't launch Play Store", ShadowToast.getTextOfLatestToast());
	}
}
