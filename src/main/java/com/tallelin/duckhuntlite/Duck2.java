/*
 * A variant with its own six frames. Duck1's constructor runs first, then frames 0–5 are replaced,
 * and width, height and position are recomputed from the new frame 0. Speed becomes 10 to 19, and
 * slots 6 to 9 keep the bitmaps loaded by Duck1.
 */
package com.tallelin.duckhuntlite;

import android.graphics.BitmapFactory;

public class Duck2 extends Duck1
{
	public Duck2(DuckView duckView)
	{
		super(duckView);
		duck[0] = BitmapFactory.decodeResource(duckView.getResources(), R.drawable.duck_1_0);
		duck[1] = BitmapFactory.decodeResource(duckView.getResources(), R.drawable.duck_1_1);
		duck[2] = BitmapFactory.decodeResource(duckView.getResources(), R.drawable.duck_1_2);
		duck[3] = BitmapFactory.decodeResource(duckView.getResources(), R.drawable.duck_1_3);
		duck[4] = BitmapFactory.decodeResource(duckView.getResources(), R.drawable.duck_1_4);
		duck[5] = BitmapFactory.decodeResource(duckView.getResources(), R.drawable.duck_1_5);
		duckWidth = duck[0].getWidth();
		duckHeight = duck[0].getHeight();
		duckSpeed = 10+(int) (Math.random() * 10);
		resetDuckX();
		setDuckY();
		duckFrame=0;
	}
}
