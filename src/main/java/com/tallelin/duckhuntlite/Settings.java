/*
 * Shows a full-screen settings screen with one image button that toggles music, plus a banner and
 * an interstitial ad. onCreate reads the saved musicOn flag from the default shared preferences
 * and picks the matching icon. It then registers the activity as the button's click listener. Each
 * click flips the flag, swaps the icon and writes the new value back under the same key.
 */
package com.tallelin.duckhuntlite;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Settings extends Activity implements android.view.View.OnClickListener
{
	ImageButton ib_music;
	boolean musicOn;
	SharedPreferences app_preferences;

	//Google Admob
	private AdView mAdView;	
	private InterstitialAd interstitial;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Keeps the display awake while this screen is open.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.settings);
		
		//Google Admob
		MobileAds.initialize(this,getResources().getString(R.string.app_id));
		interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
	    mAdView = findViewById(R.id.adViewSettings);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    interstitial.loadAd(adRequest);
	    interstitial.setAdListener(new AdListener() 
	    {
	        @Override
	        public void onAdLoaded() 
	        {
	          displayInterstitial();
	        }
	    });
		
		app_preferences=PreferenceManager.getDefaultSharedPreferences(this);
		// A missing key yields true, so music counts as on until the user first turns it off.
		musicOn=app_preferences.getBoolean("musicOn", true);
		
		ib_music=findViewById(R.id.imageButton1);
		if(musicOn)
			ib_music.setImageResource(R.drawable.sound_on);
		else
			ib_music.setImageResource(R.drawable.sound_off);
		ib_music.setOnClickListener(this);
	}
	
	//Google Admob
	public void displayInterstitial() 
	{
		if (interstitial.isLoaded()) 
		{
			interstitial.show();
		}
	}
	
	@Override
	public void onClick(View v) 
	{
		// The field and the icon change together, and the preference write below follows, so the
		// stored value tracks what the button shows.
		if(musicOn)
		{
			musicOn=false;
			ib_music.setImageResource(R.drawable.sound_off);
		}
		
		else
		{
			musicOn=true;
			ib_music.setImageResource(R.drawable.sound_on);
		}
		
		SharedPreferences.Editor editorPref=app_preferences.edit();
		editorPref.putBoolean("musicOn", musicOn);
		// commit writes synchronously on the calling thread, so the new value is stored before
		// onClick returns.
		editorPref.commit();
	}
}
