/*
 * Mirrors Duck3 with other bird frames, but its reset x is negated, so the bird starts left of x
 * 0; its speed reset likewise ignores the level.
 */
package com.tallelin.duckhuntlite;

import android.graphics.BitmapFactory;

public class Duck4 extends Duck1
{
	int dirRTL;							//Direction Right to Left
	
	public Duck4(DuckView duckView)
	{
		super(duckView);
		duck[0] = BitmapFactory.decodeResource(duckView.getResources(), R.drawable.bird1_0);
		duck[1] = BitmapFactory.decodeResource(duckView.getResources(), R.drawable.bird1_1);
		duck[2] = BitmapFactory.decodeResource(duckView.getResources(), R.drawable.bird1_2);
		duck[3] = BitmapFactory.decodeResource(duckView.getResources(), R.drawable.bird1_3);
		duck[4] = BitmapFactory.decodeResource(duckView.getResources(), R.drawable.bird1_4);
		duck[5] = BitmapFactory.decodeResource(duckView.getResources(), R.drawable.bird1_5);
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
		dirRTL = -1;
		// With dirRTL -1 and screenWidth 1080, x falls between -5079 and -1080. dirRTL has no
		// initializer, so the value set when Duck1's constructor calls this override survives.
		this.duckX = (DuckView.screenWidth + (int) (Math.random() * 4000))*dirRTL;
	}
	
	@Override
	public void resetDuckSpeed(int level)
	{
		this.duckSpeed = 5 +(int) (Math.random() * 15);
	}
}
