package com.tallelin.duckhuntlite;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the final score that DuckView passes in the "score" extra.
 */
public class GameOver extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_over);
		
		// A missing extra shows 0, for instance when this screen is opened without DuckView.
		int score=getIntent().getIntExtra("score", 0);
		((TextView)findViewById(R.id.textViewScore)).setText(getString(R.string.score, score));
	}
}
