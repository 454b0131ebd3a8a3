/*
 * Runs a swipe-to-throw duck shooting game inside one custom view, which is both the renderer and
 * the game loop. Each onDraw call first advances the game state and then paints the frame. That
 * state covers level changes, two birds that cost a life when hit, the active ducks, hit tests
 * against the flying ball, the score and the runaway count. It then posts a Runnable that
 * invalidates the view again after UPDATE_MILLIS, so the loop keeps itself going until paused.
 * onTouchEvent feeds the loop through shared fields: a press in the bottom 30% picks a ball,
 * dragging updates an aim line, and releasing sets a per-frame step that onDraw adds to the ball's
 * offset.
 */
package com.tallelin.duckhuntlite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

@SuppressLint("DrawAllocation")
public class DuckView extends View {
	

	/**
	 * Must be an Activity: the constructor casts it to read the display size, and game over casts
	 * it again to finish it.
	 */
	Context context;
	Paint lvlPaint;
	/**
	 * Touch and shot state shared by onTouchEvent and onDraw: x/y is the latest finger position,
	 * sX/sY the press point, fX/fY the latest drag or release point, dX/dY their difference,
	 * scaledX/scaledY the ball's step per frame and aniX/aniY the steps summed so far.
	 */
	float x, y, sX, sY, fX, fY,  scaledY, scaledX, aniY, aniX, dY, dX;
	/**
	 * Each array has one slot per level; slot i is created when level i+1 is reached, and onDraw
	 * only touches slots below level, which never passes 3.
	 */
	Duck1[] ducks = new Duck1[3];
	Duck2[] ducks2 = new Duck2[3];	
	
	/**
	 * Delay between frames in ms; 30 ms gives at most about 33 frames per second.
	 */
	long UPDATE_MILLIS = 30;
	/**
	 * Top-left corner of the flying ball as used by the hit tests; a negative start makes the
	 * first frame move it to the screen's bottom-right corner.
	 */
	float ballX = -100;
	float ballY = -100;
	float ballWidth = 0;
	float ballHeight = 0;
	float slope = 0;
	float aimLineEndY = 0;
	float aimLineEndX = 0;
	
	/**
	 * 53 ball skins indexed 0 to 52; one is chosen at random per throw.
	 */
	Bitmap[] ball = new Bitmap[53];
	Bitmap target, lifeImage;
	// sound IDs in the sound pool
	int fire = 0;
	int duck_hit = 0;
	int duck2_hit = 0;
	int bird_hit = 0;
	int duck_miss = 0;
	
	Handler handler;
    Bitmap background, play, pause;
    Rect dest;
    SoundPool sp;
    Random r;
    
    // Screen Constants
    static int screenWidth, screenHeight;
    
    /// Text size
    int TEXT_SIZE = 60;
    
    // Score, Level, Runaways, Life
    int score = 0,  level = 1,  life = 5,  runaways = 0;
    
    // Paints
    Paint paint, borderPaint, aimLinePaint, scorePaint, paintDucks;
    
    boolean aimLineDrawing = false;
    /**
     * Set once the GameOver activity has been started, so frames drawn before the activity
     * finishes don't start it again.
     */
    boolean gameOver = false;
    
    // flying bird
    Duck3 bird;
    Duck4 bird1;
    
    /**
     * Inclusive bounds for the random ball index; High has to stay equal to ball.length - 1.
     */
    int Low = 0, High = 52;
    int ballIndex = 0;
    
    // active ball
    boolean newBallActive = true;
    /**
     * ballWidth and ballHeight are read from ball[0] on the first onDraw and then reused for every
     * skin.
     */
    boolean ballDimentionAvailable = false;
    boolean paused = false;
    
    // Interstitial ad
    private InterstitialAd interstitial;

    /**
     * Each run invalidates the view, which makes the system call onDraw on the UI thread; this is
     * the only source of timed frames.
     */
    private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			invalidate();
		}
	};

	@SuppressLint("NewApi")
	public DuckView(Context context) {
		super(context);
		this.context = context;
		
		x = 0;
		y = 0;
		sX = 0;
		sY = 0;
		fX = 0;
		fY = 0;
		scaledY = 0;
		scaledX = 0;
		aniY = 0;
		aniX = 0;
		dY = 0;
		dX = 0;
		
		// ball
		ball[0] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball);
		// Index k holds drawable ballk, so the array order matches the random index range.
		ball[1] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball1);
		ball[2] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball2);
		ball[3] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball3);
		ball[4] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball4);
		ball[5] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball5);
		ball[6] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball6);
		ball[7] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball7);
		ball[8] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball8);
		ball[9] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball9);
		ball[10] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball10);
		ball[11] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball11);
		ball[12] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball12);
		ball[13] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball13);
		ball[14] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball14);
		ball[15] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball15);
		ball[16] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball16);
		ball[17] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball17);
		ball[18] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball18);
		ball[19] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball19);
		ball[20] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball20);
		ball[21] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball21);
		ball[22] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball22);
		ball[23] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball23);
		ball[24] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball24);
		ball[25] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball25);
		ball[26] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball26);
		ball[27] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball27);
		ball[28] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball28);
		ball[29] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball29);
		ball[30] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball30);
		ball[31] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball31);
		ball[32] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball32);
		ball[33] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball33);
		ball[34] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball34);
		ball[35] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball35);
		ball[36] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball36);
		ball[37] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball37);
		ball[38] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball38);
		ball[39] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball39);
		ball[40] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball40);

		ball[41] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball41);
		ball[42] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball42);
		ball[43] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball43);
		ball[44] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball44);
		ball[45] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball45);
		ball[46] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball46);
		ball[47] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball47);
		ball[48] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball48);
		ball[49] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball49);
		ball[50] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball50);
		ball[51] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball51);
		ball[52] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball52);
		
		lifeImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.life);
		r = new Random();
		
		target = BitmapFactory.decodeResource(getResources(),R.drawable.target);
		
		// At most three sounds play at once; each load returns the id that play needs, and the !=
		// 0 checks skip a sound whose id is zero.
		sp = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
		fire = sp.load(context, R.raw.fire, 1);
		duck_hit = sp.load(context, R.raw.duck_hit, 1);
		duck2_hit = sp.load(context, R.raw.duck2_hit, 1);
		duck_miss = sp.load(context, R.raw.duck_miss, 1);
		bird_hit = sp.load(context, R.raw.bird_hit, 1);
		// Created on the constructing thread, so frames are posted to that thread's Looper.
		handler = new Handler();
		
		background = BitmapFactory.decodeResource(getResources(),R.drawable.background);
		play = BitmapFactory.decodeResource(getResources(),R.drawable.play);
		pause = BitmapFactory.decodeResource(getResources(),R.drawable.pause);
		
		// Obtain Screen Resolution
		Display display = ((Activity) getContext()).getWindowManager()
				.getDefaultDisplay();
		
		// The size lands in static fields shared by all instances; the cast above throws if the
		// view is not built from an Activity.
		Point size = new Point();
		display.getSize(size);
		screenWidth = size.x;
		screenHeight = size.y;

		dest = new Rect(0, 0, screenWidth, screenHeight);

		// initialize Paint
		paint = new Paint();
		paint.setFilterBitmap(true);
		
		borderPaint = new Paint();
		borderPaint.setColor(Color.RED);
		borderPaint.setStrokeWidth(5);
		
		aimLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		aimLinePaint.setColor(Color.RED);
		aimLinePaint.setStrokeWidth(3);
		
		scorePaint = new Paint();
		scorePaint.setColor(Color.RED);
		scorePaint.setTextSize(TEXT_SIZE);
		scorePaint.setTextAlign(Paint.Align.LEFT);
		
		paintDucks = new Paint();
		paintDucks.setAlpha(254);
		
		// Only slot 0 of each duck array exists at level 1; onDraw fills the other slots on
		// level-up.
		ducks[0] = new Duck1(DuckView.this);
		ducks2[0] = new Duck2(DuckView.this);
		
		bird = new Duck3(DuckView.this);
		bird1 = new Duck4(DuckView.this);
		
		// ADS -- Create the interstitial.
	    interstitial = new InterstitialAd(context);
	    interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Load the first ad.
		requestNewInterstitial();

		// Load a new ad whenever one is closed.
	    interstitial.setAdListener(new AdListener() {
	      @Override
	      public void onAdClosed() {
	        // Loading again after each close means an ad may be ready the next time the game is
	        // paused.
	        requestNewInterstitial();
	      }
	    });
	    
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Initialize ball dimentions
		if (!ballDimentionAvailable) {
			// Read on the first frame instead of in the constructor, once per view.
			ballWidth = ball[0].getWidth();
			ballHeight = ball[0].getHeight();
			ballDimentionAvailable = true;
		}
		
		// Only one branch runs per frame. Level 1 ends above 30 runaways and advances at 500
		// points. Level 2 ends above 100 and advances at 2000. Level 3 ends above 320 and has no
		// further level. Each duck hit gives 10 points, so leaving level 1 takes 50 hits.
		if(level == 1 && runaways > 30 && !gameOver){
			gameOver = true;
			Intent intent = new Intent(context, GameOver.class);
    		intent.putExtra("score", score);
		    context.startActivity(intent);
		    ((Activity) context).finish();
		}
		else if(level ==1 && score >= 500){
			// Runaways restart from zero so each level's limit counts only its own escapes; the
			// new slot-1 ducks join the loop below because it runs up to level.
			runaways = 0;
			level = 2;
			ducks[1] = new Duck1(DuckView.this);
			ducks2[1] = new Duck2(DuckView.this);
		}
		else if(level == 2 && runaways > 100 && !gameOver){
			gameOver = true;
			Intent intent = new Intent(context, GameOver.class);
    		intent.putExtra("score", score);
		    context.startActivity(intent);
		    ((Activity) context).finish();
		}
		else if(level == 2 && score >= 2000 ){
			runaways = 0;
			level = 3;
			// Slot 2 is the arrays' last index, and no branch raises level past 3.
			ducks[2] = new Duck1(DuckView.this);
			ducks2[2] = new Duck2(DuckView.this);
		}
		else if(level == 3 && runaways > 320 && !gameOver){
			gameOver = true;
			Intent intent = new Intent(context, GameOver.class);
    		intent.putExtra("score", score);
		    context.startActivity(intent);
		    ((Activity) context).finish();
		}
		
		// Flying Bird
		bird.duckX -= (bird.duckSpeed * bird.dirRTL);
		// bird moves by duckSpeed times dirRTL each frame and is re-spawned once it is more than
		// 200 px past the left edge.
		if (bird.getDuckX() < - 200)
		{
			bird.resetDuckX();
			bird.resetDuckY();
			bird.resetDuckSpeed(level);
		}

		// bird cycles through frames 0 to 5, so its duck array needs at least six bitmaps.
		bird.duckFrame++;
		if (bird.duckFrame == 6)
		{
			bird.duckFrame = 0;
		}
		
		bird1.duckX -= (bird1.duckSpeed * bird1.dirRTL);
		// bird1 is only recycled once it is more than 200 px past the right edge, so its X has to
		// grow over time for it to come back.
		if (bird1.getDuckX() > screenWidth + 200)
		{
			bird1.resetDuckX();
			bird1.resetDuckY();
			bird1.resetDuckSpeed(level);
		}

		bird1.duckFrame++;
		if (bird1.duckFrame == 6)
		{
			bird1.duckFrame = 0;
		}
		
		// if duckBird Hits
		if ((ballX + ballWidth) >= (bird.duckX - bird.duckWidth / 2)
				&& ballX <= (bird.duckX + bird.duckWidth / 2)
				&& ballY >= (bird.duckY - bird.duckHeight / 2 - ballHeight)
				&& ballY <= (bird.duckY + bird.duckHeight / 2)) {
			/* Bird hit by the ball
			 * Reset bird position and speed
			 * lose a life, play sound for hit
			 */
			bird.resetDuckX();
			// The enclosing test is a box overlap: the ball's box starts at ballX, ballY with
			// ball[0]'s size, and the bird's box is centred on duckX, duckY. With ballWidth 40 and
			// a 100 px wide bird at duckX 300, it passes for ballX from 210 to 350.
			bird.resetDuckY();
			bird.resetDuckSpeed(level);

			// Lose a life
			life--;
			
			// A sound plays only if its id is non-zero and music is switched on in MainActivity.
			if (bird_hit != 0 && MainActivity.musicOn) {
				sp.play(bird_hit, 1, 1, 0, 0, 1);
			}
			
			// Only the hit that brings life to exactly zero starts game over, and gameOver blocks
			// a second start.
			if(life == 0 && !gameOver){
				// stop game and go to game over page
				gameOver = true;
				Intent intent = new Intent(context, GameOver.class);
	    		intent.putExtra("score", score);
			    context.startActivity(intent);
			    ((Activity) context).finish();
			}
		}
		
		// if duckBird1 Hits
		if ((ballX + ballWidth) >= (bird1.duckX - bird1.duckWidth / 2)
				&& ballX <= (bird1.duckX + bird1.duckWidth / 2)
				&& ballY >= (bird1.duckY - bird1.duckHeight / 2 - ballHeight)
				&& ballY <= (bird1.duckY + bird1.duckHeight / 2)) {
			/* Bird hit by the ball
			 * Reset bird position and speed
			 * lose a life, play sound for hit
			 */
			bird1.resetDuckX();
			bird1.resetDuckY();
			bird1.resetDuckSpeed(level);

			// Hitting either bird costs one life and gives no points.
			life--;

			if (bird_hit != 0 && MainActivity.musicOn) {
				sp.play(bird_hit, 1, 1, 0, 0, 1);
			}
			
			// if no life
			if(life == 0 && !gameOver){
				// stop game and go to game over page
				gameOver = true;
				Intent intent = new Intent(context, GameOver.class);
	    		intent.putExtra("score", score);
			    context.startActivity(intent);
			    ((Activity) context).finish();
			}
		}
		
		// Only the first level slots are active, so level 1 runs one duck of each type and level 3
		// runs three of each.
		for(int i = 0; i < level; i++){
			// MOVE
			// Move & update duckX based on duckSpeed
			ducks[i].duckX -= ducks[i].duckSpeed;
			// A duck counts as missed once its centre is half its width past the left edge, that
			// is, fully off screen; isMissed makes each pass add only one runaway.
			if (ducks[i].duckX < - ducks[i].duckWidth / 2 && !ducks[i].isMissed)
			{
				ducks[i].isMissed = true;
				// duck missed play sounds
				if (duck_miss != 0 && MainActivity.musicOn) {
					sp.play(duck_miss, 1, 1, 0, 0, 1);
				}
				runaways++;
			}
	
			// Reset duck when runaway
			if (ducks[i].getDuckX() < - 200)
			{
				// Re-spawning clears isMissed so the duck's next pass can be counted again.
				ducks[i].resetDuckX();
				ducks[i].resetDuckY();
				ducks[i].resetDuckSpeed(level);
				ducks[i].isMissed = false;
			}
	
			// Move & update duckX based on duckSpeed
			ducks2[i].duckX -= ducks2[i].duckSpeed;
			// Same miss and re-spawn rules as for Duck1, counted in the same runaways total.
			if (ducks2[i].getDuckX() < - ducks2[i].duckWidth / 2 && !ducks2[i].isMissed)
			{
				ducks2[i].isMissed = true;
				// duck missed play sounds
				if (duck_miss != 0 && MainActivity.musicOn) {
					sp.play(duck_miss, 1, 1, 0, 0, 1);
				}
				runaways++;
			}
	
			/*
			 * When duck runaway, reset
			 */
			if (ducks2[i].getDuckX() < - 200)
			{
				ducks2[i].resetDuckX();
				ducks2[i].resetDuckY();
				ducks2[i].resetDuckSpeed(level);
				ducks2[i].isMissed = false;
			}
	
			// Animate Ducks
			ducks[i].duckFrame++;
			ducks2[i].duckFrame++;
			// Duck1 cycles through ten frames and Duck2 through six, so their bitmap arrays need
			// at least that many entries.
			if (ducks[i].duckFrame == 10)
			{
				ducks[i].duckFrame = 0;
			}
			if (ducks2[i].duckFrame == 6)
			{
				ducks2[i].duckFrame = 0;
			}
			
			// if duck Hits
			if ((ballX + ballWidth) >= (ducks[i].duckX - ducks[i].duckWidth / 2)
					&& ballX <= (ducks[i].duckX + ducks[i].duckWidth / 2)
					&& ballY >= (ducks[i].duckY - ducks[i].duckHeight / 2 - ballHeight)
					&& ballY <= (ducks[i].duckY + ducks[i].duckHeight / 2)) {
				/* Duck hit by the ball
				 * Reset duck position and speed
				 * update score, play sound for hit
				 */
				ducks[i].resetDuckX();
				// The ball is not stopped by a hit, so it can still hit other ducks on later
				// frames.
				ducks[i].resetDuckY();
				ducks[i].resetDuckSpeed(level);
	
				// Update player score
				score = score + 10;
				
				if (duck_hit != 0 && MainActivity.musicOn) {
					sp.play(duck_hit, 1, 1, 0, 0, 1);
				}
			}
	
			// if duck Hits
			if ((ballX + ballWidth) >= (ducks2[i].duckX - ducks2[i].duckWidth / 2)
					&& ballX <= (ducks2[i].duckX + ducks2[i].duckWidth / 2)
					&& ballY >= (ducks2[i].duckY - ducks2[i].duckHeight / 2	- ballHeight)
					&& ballY <= (ducks2[i].duckY + ducks2[i].duckHeight / 2)) {
				/* Duck hit by the ball
				 * Reset duck position and speed
				 * update score, play sound for hit
				 */
				ducks2[i].resetDuckX();
				ducks2[i].resetDuckY();
				ducks2[i].resetDuckSpeed(level);
	
				// Update player score
				score = score + 10;
				
				// Duck2 hits use their own sound but score the same 10 points.
				if (duck2_hit != 0 && MainActivity.musicOn) {
					sp.play(duck2_hit, 1, 1, 0, 0, 1);
				}
			}
		}
		
		// Draw background
		canvas.drawBitmap(background, null, dest, paint);
		
		// Draw lives
		for (int i = 1 ; i <= life ; i++) {
			// Lives are drawn leftward from the top-right corner; with a 50 px icon and 5 lives
			// they start at screenWidth-50, -100, and so on down to -250.
			canvas.drawBitmap(lifeImage, screenWidth - i * lifeImage.getWidth(), 0, null);
		}
		
		// The pause icon shows while running and the play icon while paused, both centred at the
		// top where onTouchEvent checks for presses.
		if (!paused) {
			canvas.drawBitmap(pause, (screenWidth / 2) - pause.getWidth()/2, 0, null);
		}
		else {
			canvas.drawBitmap(play, (screenWidth / 2) - play.getWidth()/2, 0,null);
		}
		
		canvas.drawText("Pt: " + score, 0, TEXT_SIZE, scorePaint);
		canvas.drawText("Lvl: " + level, 0, TEXT_SIZE*2, scorePaint);
		
		// draw Flying bird
		canvas.drawBitmap(bird.duck[bird.duckFrame], bird.duckX - bird.duckWidth / 2, bird.duckY - bird.duckHeight / 2, paintDucks);
		// Birds and ducks are drawn at their centre minus half their size, which matches the boxes
		// used by the hit tests.
		canvas.drawBitmap(bird1.duck[bird1.duckFrame], bird1.duckX - bird1.duckWidth / 2, bird1.duckY - bird1.duckHeight / 2, paintDucks);
		
		// Draw ducks
		for(int i = 0; i < level; i++){
			// Draw Duck
			canvas.drawBitmap(ducks[i].duck[ducks[i].duckFrame], ducks[i].duckX - ducks[i].duckWidth / 2, ducks[i].duckY - ducks[i].duckHeight / 2, paintDucks);
	
			// Draw Duck
			canvas.drawBitmap(ducks2[i].duck[ducks2[i].duckFrame], ducks2[i].duckX - ducks2[i].duckWidth / 2, ducks2[i].duckY - ducks2[i].duckHeight / 2, paintDucks);
		}
		
		// Draw Ball
		if (x > 0 && x < screenWidth && y > screenHeight * 0.7f) {
			// The held ball follows the finger only inside the bottom 30% of the screen; on
			// release x and y are zeroed to hide it.
			canvas.drawBitmap(ball[ballIndex], x - ball[ballIndex].getWidth() / 2,
					y - ball[ballIndex].getHeight() / 2, null);
		}
		
		// Draw Touch
		if (sX > 0 && sX < screenWidth && sY > screenHeight * 0.7f) {
			// Draw target
			canvas.drawBitmap(target, sX - target.getWidth() / 2,
					sY - target.getHeight() / 2, null);
		}
		
		// The flying ball is drawn only when press and release both lie in the bottom 30% and the
		// swipe passes the same direction test as in ACTION_UP. It starts at the release point and
		// moves opposite to the swipe. With dX 20 and dY 40, scaledX is 26 and scaledY 52, so each
		// frame it moves 26 px left and 52 px up. While dragging the steps are still zero, so it
		// stays at the finger.
		if (sX > 0 && sX < screenWidth && sY > screenHeight * 0.7f && fX > 0 && fX < screenWidth && fY > screenHeight * 0.7f
				&& ((dX > 10 && dY > 10) || (dX < -10 && dY > 10) || (dY > 5))) {
			// Position the flying ball
			ballX = fX - ball[ballIndex].getWidth() / 2 - aniX;
			ballY = fY - ball[ballIndex].getHeight() / 2 - aniY;
			
			// Draw ball
			canvas.drawBitmap(ball[ballIndex], ballX, ballY, null);
			
			// Draw target
			canvas.drawBitmap(target, fX - target.getWidth() / 2,
					fY - target.getHeight() / 2, null);

			// Advance the ball for the next frame
			aniX += scaledX;
			aniY += scaledY;
			// The aim line only appears mid-drag, because release clears aimLineDrawing.
			if (aimLineDrawing) {
				canvas.drawLine(fX, fY, aimLineEndX, aimLineEndY, aimLinePaint);
			}
		}
		
		// Hit tests run before the ball is repositioned, so on every frame after it leaves the top
		// or left edge they see this bottom-right corner.
		if (ballX < 0 || ballY < 0) {
			ballX = screenWidth;
			ballY = screenHeight;
		}
		
		// Draw border
		canvas.drawLine(0, screenHeight * 0.7f, screenWidth, screenHeight * 0.7f, borderPaint);

		// Paused frames schedule nothing, so the loop stops until the play button posts the
		// runnable again.
		if (!paused) {
			// Schedule the next frame in 30 ms, in place of one still pending from an extra redraw
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, UPDATE_MILLIS);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Updated on every event so the held ball follows the finger.
		x = event.getX();
		y = event.getY();

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Collect start coordinates
				sX = event.getX();
				sY = event.getY();
				// Clearing the last shot's state makes an earlier ball stop being drawn when a new
				// touch starts, and parking it keeps it out of the hit tests.
				ballX = screenWidth;
				ballY = screenHeight;
				slope = 0;
				aimLineEndY = 0;
				aimLineEndX = 0;
				fY = 0;
				fX = 0;
				scaledY = 0;
				scaledX = 0;
				aniY = 0;
				aniX = 0;
				dY = 0;
				dX = 0;
				// The flag is set back only on ACTION_UP, so one skin is kept per throw;
				// nextInt(High - Low + 1) + Low yields 0 to 52, every index of ball.
				if (newBallActive) {
					// Generate new random number as newBallIndex for new ball
					ballIndex = r.nextInt(High - Low + 1) + Low;
					newBallActive = false;
				}
	
				// The button area is the play icon's size centred at the top; the pause icon is
				// drawn in the same place.
				if (sX >= (screenWidth / 2) - this.play.getWidth() / 2
						&& sX <= (screenWidth / 2) + this.play.getWidth() / 2 && sY >= 0
						&& sY <= this.play.getHeight()) {
					// pause button pressed
					if (!paused) {
						// Setting paused stops onDraw from rescheduling itself; the ad is shown
						// only if one has finished loading.
						paused = true;
						if (MainActivity.bgMusic != null)
							MainActivity.bgMusic.pause();
	
						// Show ad
						if (interstitial.isLoaded()) {
							interstitial.show();
						}
						
					} else {
						// Resuming has to post the runnable because paused frames schedule
						// nothing.
						paused = false;
						if (MainActivity.bgMusic != null)
							MainActivity.bgMusic.start();
	
						// Restart the frame loop
						handler.postDelayed(runnable, UPDATE_MILLIS);
					}
				}
				break;
			
			case MotionEvent.ACTION_UP:
				// Collect Finish coordinates - Swipe/Fling/Tap/Release
				fX = event.getX();
				fY = event.getY();
				aimLineDrawing = false;
				
				// Shots only count when press and release both lie below the border line at 70% of
				// the height.
				if (sX > 0 && sX < screenWidth && sY > screenHeight * 0.7f && fX > 0 && fX < screenWidth && fY > screenHeight * 0.7f) {
					dX = fX - sX;
					dY = fY - sY;
					
					// Because dY > 10 implies dY > 5, this passes exactly when the finger moved
					// more than 5 px down; sideways motion only changes the aim line.
					if ((dX > 10 && dY > 10) || (dX < -10 && dY > 10) || (dY > 5)) {
						// Scale the swipe into the ball's step per frame
						scaledX = dX * 1.3f;
						scaledY = dY * 1.3f;
	
						// Hide the held ball
						y = 0;
						// Zero fails the held-ball test in onDraw, so the ball stays hidden until
						// the next touch event sets x and y.
						x = 0;
	
						// Play fire sound
						if (fire != 0 && !paused && MainActivity.musicOn) {
							sp.play(fire, 1, 1, 0, 0, 1);
						}
					}
				}
				// Lets the next press pick a new ball skin.
				newBallActive = true;
				break;
	
			case MotionEvent.ACTION_MOVE:
				/*
				 * Update the aim line while dragging
				 */
				fX = event.getX();
				fY = event.getY();
	
				if (sX > 0 && sX < screenWidth && sY > screenHeight * 0.7f && fX > 0 && fX < screenWidth && fY > screenHeight * 0.7f) {
					dX = fX - sX;
					dY = fY - sY;
	
					// This is float division, so a zero dX gives an infinite slope instead of
					// throwing. The dY > 5 branch then gives aimLineEndX equal to fX, a vertical
					// line.
					slope = dY / dX;
	
					// The line points away from the drag, like the ball: dragging down-right aims
					// it at the left edge and down-left at the right edge.
					if (dX > 10 && dY > 10) {
						// Draw line to x = 0
						aimLineEndX = 0;
						// Point-slope form at x = 0; fX 300, fY 1500 and slope 2 give aimLineEndY
						// 900.
						aimLineEndY = slope * (aimLineEndX - fX) + fY;
						aimLineDrawing = true;
					} else if (dX < -10 && dY > 10) {
						// Draw line to x = screenWidth
						aimLineEndX = screenWidth;
						aimLineEndY = slope * (aimLineEndX - fX) + fY;
						aimLineDrawing = true;
					} else if (dY > 5) {
						// Draw line to y = 0
						aimLineEndY = 0;
						// Solves the same line for x at y = 0.
						aimLineEndX = (aimLineEndY - fY) / slope + fX;
						aimLineDrawing = true;
					}
				}
				break;
		}
		// Returning true claims the gesture so ACTION_MOVE and ACTION_UP keep arriving.
		return true;
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Frees the sound pool when the view leaves the window; no sound can play after this.
		sp.release();
	}

	/**
	 * Builds a default request; the listener set in the constructor calls this again after every
	 * closed ad.
	 */
	private void requestNewInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder()
	        .build();
        interstitial.loadAd(adRequest);
	  }
}
