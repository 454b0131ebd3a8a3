/*
 * A variant with six bird frames whose start x lies from screenWidth to screenWidth+3999, and
 * whose speed reset ignores the level.
 */
package com.tallelin.duckhuntlite;

import android.graphics.BitmapFactory;

public class Duck3 extends Duck1
{
	int dirRTL;
	
	public Duck3(DuckView duckView)
	{
		super(duckView);
		duck[0] = BitmapFactory.decodeResource(duckView.getResources(), R.drawable.bird0);
		duck[1] = BitmapFactory.decodeResource(duckView.getResources(), R.drawable.bird1);
		duck[2] = BitmapFactory.decodeResource(duckView.getResources(), R.drawable.bird2);
		duck[3] = BitmapFactory.decodeResource(duckView.getResources(), R.drawable.bird3);
		duck[4] = BitmapFactory.decodeResource(duckView.getResources(), R.drawable.bird4);
		duck[5] = BitmapFactory.decodeResource(duckView.getResources(), R.drawable.bird5);
		duckWidth = duck[0].getWidth();
		duckHeight = duck[0].getHeight();
		duckSpeed = 5+(int) (Math.random() * 20);
		resetDuckX();
		setDuckY();
		duckFrame=0;
	}
	
	@Override
	public void resetDuckX()
	{
		dirRTL = 1;						//Direction Right to Left
		// dirRTL is 1, so the product stays positive: screenWidth 1080 gives x between 1080 and
		// 5079. This override also runs inside Duck1's constructor.
		this.duckX = (DuckView.screenWidth + (int) (Math.random() * 4000))*dirRTL;
	}
	
	@Override
	public void resetDuckSpeed(int level)
	{
			// The range is 5 to 19 for every level, while the constructor uses 5 to 24.
			this.duckSpeed = 5 +(int) (Math.random() * 15);
	}
}
