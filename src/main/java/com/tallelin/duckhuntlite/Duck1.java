/*
 * Holds one flying target's animation frames, position, size and speed. The constructor decodes
 * ten frames and takes the width and height from frame 0. It then picks a random speed, an x just
 * past DuckView.screenWidth and a random y. Subclasses call this constructor and then replace the
 * frames and these values.
 */
package com.tallelin.duckhuntlite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/*
 * All Ducks in the game inherit from this class
 */
public class Duck1 
{
	Bitmap[] duck = new Bitmap[10];
	int duckX, duckY;
	int duckWidth, duckHeight;
	int duckFrame;
	int duckSpeed;
	boolean isMissed = false;
	
	public Duck1(DuckView duckView)
	{
		duck[0] = BitmapFactory.decodeResource(duckView.getResources(), R.drawable.duck0);
		duck[1] = BitmapFactory.decodeResource(duckView.getResources(), R.drawable.duck1);
		duck[2] = BitmapFactory.decodeResource(duckView.getResources(), R.drawable.duck2);
		duck[3] = BitmapFactory.decodeResource(duckView.getResources(), R.drawable.duck3);
		duck[4] = BitmapFactory.decodeResource(duckView.getResources(), R.drawable.duck4);
		duck[5] = BitmapFactory.decodeResource(duckView.getResources(), R.drawable.duck5);
		duck[6] = BitmapFactory.decodeResource(duckView.getResources(), R.drawable.duck6);
		duck[7] = BitmapFactory.decodeResource(duckView.getResources(), R.drawable.duck7);
		duck[8] = BitmapFactory.decodeResource(duckView.getResources(), R.drawable.duck8);
		duck[9] = BitmapFactory.decodeResource(duckView.getResources(), R.drawable.duck9);
		duckWidth = duck[0].getWidth();
		duckHeight = duck[0].getHeight();
		// Speed is 5 to 14: Math.random() is below 1, so the cast yields 0 to 9.
		duckSpeed = 5+(int) (Math.random() * 10);
		resetDuckX();
		setDuckY();
		duckFrame=0;
	}

	public int getDuckX()
	{
		return duckX;
	}

	public void setDuckX(int duckX)
	{
		this.duckX = duckX;
	}

	public int getDuckY()
	{
		return duckY;
	}

	public void setDuckY()
	{
		// y is duckHeight/2 plus 0 to 299, e.g. 40 to 339 for an 80-pixel-high frame.
		this.duckY = duckHeight/2 + (int) (Math.random() * 300);
	}

	public int getDuckSpeed()
	{
		return duckSpeed;
	}
	
	public void resetDuckSpeed(int level)
	{
		// Each level raises the lower bound by one, giving 5–14, 6–15 and 7–16; any other level
		// keeps the current speed.
		if(level == 1)
			this.duckSpeed = 5 +(int) (Math.random() * 10);
		else if(level == 2)
			this.duckSpeed = 6 + (int) (Math.random() * 10);
		else if(level == 3) 
			this.duckSpeed = 7 + (int) (Math.random() * 10);
	}
	
	public void resetDuckX()
	{
		// x lands from screenWidth to screenWidth+299.
		this.duckX = DuckView.screenWidth + (int) (Math.random() * 300);
	}
	
	public void resetDuckY()
	{
		this.duckY = duckHeight/2 +(int) (Math.random() * 300);	
	}
}
