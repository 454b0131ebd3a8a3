package com.tallelin.duckhuntlite;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The menu: starts the game, settings and info screens, and plays the background music while the
 * "musicOn" preference is on.
 */
public class MainActivity extends Activity implements android.view.View.OnClickListener
{
	// Read by DuckView to pause and resume the music and to mute its sounds.
	static MediaPlayer bgMusic;
	/**
	 * Stays true until the first onResume reads the saved choice; DuckView reads it to mute its
	 * sounds.
	 */
	static boolean musicOn = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);
		
		findViewById(R.id.buttonPlay).setOnClickListener(this);
		findViewById(R.id.buttonSettings).setOnClickListener(this);
		findViewById(R.id.buttonInfo).setOnClickListener(this);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Settings may have changed the choice while this screen was behind it.
		musicOn=PreferenceManager.getDefaultSharedPreferences(this).getBoolean("musicOn", true);
		if(musicOn)
		{
			// Reuses one player across resumes, so coming back from the game or settings continues
			// the tune instead of creating a second player.
			if(bgMusic==null)
				bgMusic=MediaPlayer.create(this, R.raw.bg_music);
			// create() gives null where the tune can't be played.
			if(bgMusic!=null)
			{
				bgMusic.setLooping(true);
				bgMusic.start();
			}
		}
		else
			releaseMusic();
	}
	
	@Override
	protected void onDestroy()
	{
		// Frees the static player before the activity goes, so a later menu starts with a new one.
		releaseMusic();
		super.onDestroy();
	}
	
	private void releaseMusic()
	{
		// Called from both onResume and onDestroy, so a second call must do nothing.
		if(bgMusic!=null)
		{
			bgMusic.stop();
			bgMusic.release();
			// A released player can't be started again; null makes the next onResume create a
			// fresh one.
			bgMusic=null;
		}
	}
	
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		case R.id.buttonPlay:
			startActivity(new Intent(this, Game.class));
			break;
			
		case R.id.buttonSettings:
			startActivity(new Intent(this, Settings.class));
			break;
			
		case R.id.buttonInfo:
			startActivity(new Intent(this, Info.class));
			break;
		}
	}
}
