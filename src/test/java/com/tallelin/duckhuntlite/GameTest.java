/*
 * Robolectric tests that reach the game the way a player does: the menu's Play button starts Game,
 * and each test then works directly on the DuckView it shows. Setup parks every flyer far off the
 * play area at speed zero, so only a flyer that a test places can be hit. The helpers fake touches
 * and run frames by drawing into an off-screen 320 by 470 bitmap. The tests cover scoring, lives
 * lost to birds, game over with its score, the level change at 500 points, the runaway limit, the
 * frame loop and pause.
 */
package com.tallelin.duckhuntlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
	private ActivityController<MainActivity> menu;
	private Game game;
	private DuckView view;
	/**
	 * Off-screen target for view.draw, so each call runs one frame with no real display.
	 */
	private final Canvas screen = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));

	@Before
	public void play() {
		// Without media info the shadow players can't prepare the app's tunes; every tune gets a
		// 1000 ms length and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(tune -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		menu = Robolectric.buildActivity(MainActivity.class).setup();
		menu.get().findViewById(R.id.buttonPlay).performClick();
		// The menu stays alive until closeMenu, so its static bgMusic is still there for the pause
		// test.
		game = Robolectric.buildActivity(Game.class, shadowOf(menu.get()).getNextStartedActivity()).setup().get();
		// Game sets the view as its whole content, so it is the content frame's only child.
		view = (DuckView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		// Everything flies still, out of the ball's way, until a test places it
		place(view.ducks[0], 10000, 0);
		place(view.ducks2[0], 10000, 0);
		place(view.bird, 10000, 0);
		place(view.bird1, -10000, 0);
	}

	@After
	public void closeMenu() {
		// Destroying the menu runs releaseMusic, so the next test starts without a leftover static
		// player.
		menu.destroy();
	}

	private void place(Duck1 flyer, int x, int y) {
		flyer.duckX = x;
		flyer.duckY = y;
		flyer.duckSpeed = 0;
	}

	private void touch(int action, int x, int y) {
		view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Flings the ball straight up from the middle of the bottom area. */
	private void fling() {
		// Press at y=350, then move and release 50 pixels lower at y=400; pulling down like this
		// launches the ball upward, as the falling ballY in the first test shows.
		touch(MotionEvent.ACTION_DOWN, 160, 350);
		touch(MotionEvent.ACTION_MOVE, 160, 400);
		touch(MotionEvent.ACTION_UP, 160, 400);
	}

	/** Runs frames until the score or the lives change, ten at most. */
	private void framesUntilAHit() {
		int score = view.score, life = view.life;
		// Stops at the first frame where the score or lives differ from their starting values, so
		// a test sees exactly one hit; ten quiet frames count as a miss.
		for (int frame = 0; frame < 10 && score == view.score && life == view.life; frame++) {
			view.draw(screen);
		}
	}

	private Intent started() {
		// Each call takes the next intent off Robolectric's queue, so it returns null when nothing
		// new has been started since the last call.
		return shadowOf(game).getNextStartedActivity();
	}

	@Test
	public void flungBallFliesUpAndHitsADuckForTenPoints() {
		place(view.ducks[0], 160, 150);
		fling();
		// The launch sound counts as played as soon as the touch ends, before any frame is drawn.
		assertTrue(shadowOf(view.sp).wasResourcePlayed(R.raw.fire));
		view.draw(screen);
		float firstY = view.ballY;
		view.draw(screen);
		// Two frames give two positions; a smaller y means the ball is moving up the screen.
		assertTrue(view.ballY < firstY);

		framesUntilAHit();
		assertEquals(10, view.score);
		// A hit duck is not removed; it ends up at or past the screen width, off the right side.
		assertTrue(view.ducks[0].duckX >= DuckView.screenWidth);
	}

	@Test
	public void aNewTouchTakesTheFlyingBallOutOfPlay() {
		fling();
		view.draw(screen);
		view.draw(screen);
		int x = (int) view.ballX, y = (int) view.ballY;
		// A fresh press while the ball is in flight; a duck then placed at the ball's last spot
		// must stay unhit, so the score stays 0.
		touch(MotionEvent.ACTION_DOWN, 160, 350);
		place(view.ducks[0], x, y);
		framesUntilAHit();
		assertEquals(0, view.score);
	}

	@Test
	public void anExtraRedrawKeepsOneFrameLoop() {
		int[] frames = {0};
		// The subclass counts invalidate calls instead of letting View invalidate.
		DuckView counted = new DuckView(game) {
			@Override
			public void invalidate() {
				frames[0]++;
			}
		};
		// Counting restarts after construction, so only calls caused by the two draws below are
		// counted.
		frames[0] = 0;
		counted.draw(screen);
		// A second draw in the same frame, as the system asks for when the game comes back
		counted.draw(screen);
		// Runs the main looper one frame interval ahead; two draws must lead to a single
		// invalidate, not one per draw.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(counted.UPDATE_MILLIS));
		assertEquals(1, frames[0]);
	}

	@Test
	public void birdsCostLivesAndTheLastOneEndsTheGameWithItsScore() {
		// Preset so the game-over intent can be checked to carry exactly these 40 points.
		view.score = 40;
		place(view.bird, 160, 150);
		fling();
		framesUntilAHit();
		// One bird hit leaves 4 lives and does not yet end the game.
		assertEquals(4, view.life);
		assertNull(started());

		// The last life is set directly rather than played down hit by hit.
		view.life = 1;
		place(view.bird1, 160, 150);
		fling();
		framesUntilAHit();
		Intent over = started();
		assertEquals(GameOver.class.getName(), over.getComponent().getClassName());
		assertEquals(40, over.getIntExtra("score", 0));
		assertTrue(game.isFinishing());

		GameOver gameOver = Robolectric.buildActivity(GameOver.class, over).setup().get();
		// GameOver formats the 40 it was passed through the score string resource.
		assertEquals("Score: 40", ((TextView) gameOver.findViewById(R.id.textViewScore)).getText().toString());
	}

	@Test
	public void fiveHundredPointsBringLevelTwoWithASecondPairOfDucks() {
		// 490 plus one ten-point duck lands exactly on 500; runaways at 7 lets the test see them
		// reset on the level change.
		view.score = 490;
		view.runaways = 7;
		place(view.ducks2[0], 160, 150);
		fling();
		framesUntilAHit();
		assertEquals(500, view.score);
		// Level 2 is checked only after one more frame following the scoring hit.
		view.draw(screen);
		assertEquals(2, view.level);
		assertEquals(0, view.runaways);
		assertNotNull(view.ducks[1]);
		assertNotNull(view.ducks2[1]);
	}

	@Test
	public void moreThanThirtyRunawaysEndLevelOne() {
		view.runaways = 30;
		// Placed just past the left edge and moving at speed 5, this duck counts as a runaway on
		// the next frame, taking 30 to 31.
		place(view.ducks[0], -30, 150);
		view.ducks[0].duckSpeed = 5;
		view.draw(screen);
		assertEquals(31, view.runaways);
		// Going past 30 does not end the game in that same frame; GameOver starts on the following
		// frame, and the count does not rise again in between.
		assertNull(started());
		view.draw(screen);
		assertEquals(31, view.runaways);
		assertEquals(GameOver.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void topCentreButtonPausesAndResumes() {
		// The frame time due one interval from now, taken before idling; resuming must schedule
		// exactly this time again.
		Duration nextFrame = Duration.ofMillis(SystemClock.uptimeMillis() + view.UPDATE_MILLIS);
		// Runs only the tasks already due and leaves the clock where it is, so the later checks
		// see only what pause and resume schedule.
		shadowOf(Looper.getMainLooper()).idle();
		// A press at the top middle, (160, 10), toggles pause, and the menu's background music
		// pauses along with the game.
		touch(MotionEvent.ACTION_DOWN, 160, 10);
		assertTrue(view.paused);
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(MainActivity.bgMusic).getState());
		view.draw(screen);
		// While paused, a draw must not schedule a frame at the usual time.
		assertNotEquals(nextFrame, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

		touch(MotionEvent.ACTION_DOWN, 160, 10);
		assertFalse(view.paused);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(MainActivity.bgMusic).getState());
		assertEquals(nextFrame, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}
}
