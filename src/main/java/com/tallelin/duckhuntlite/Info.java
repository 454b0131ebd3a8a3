/*
 * Shows a full-screen list of other apps, each with a name, icon and description, and opens the
 * tapped app's store page. onCreate builds three parallel arrays and hands them to AppAdapter for
 * the list. It also loads a banner and an interstitial ad, and registers the activity as the
 * list's click listener. onItemClick maps the tapped row's title text back to a store address, so
 * every entry in the name array needs a matching switch label. The interstitial is shown through
 * displayInterstitial as soon as it finishes loading.
 */
package com.tallelin.duckhuntlite;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Info extends Activity implements OnItemClickListener 
{
	ListView appList;
	
	//Google Admob
	private AdView mAdView;	
	private InterstitialAd interstitial;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, or the framework throws; the
		// fullscreen flags are set in the same early window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.info);
		
		//Google Admob
		MobileAds.initialize(this,getResources().getString(R.string.app_id));
		
		//App names shown in the list
		String[] appNames = new String[]{
				"Space Shooter",
				"Weather Update",
				"Vocabulary Booster",
				"Compass",
				"Bird Hunt Lite",
				"Call Cupid",
				"GRE Wordlists",
				"8 Puzzle",
				"Roll The Dice",
				"Ping Pong Lite",
				"Ask Weather"
								};
		
		//App descriptions shown in the list
		String[] appDescriptions = new String[]{
				"A simple exciting space shooting game.",
				"A fast, simple, reliable and intuitive weather app.",
				"The ultimate guide to boost vocabulary.",
				"A Compass application for all Android devices.",
				"A funny relaxing bird hunt, bird shooting game.",
				"Call Cupid will tell you the exact future of your love life.",
				"Your ultimate guide to improve vocabulary.",
				"A classic 8-Puzzle game for all Android devices.",
				"A virtual dice roll game.",
				"A simple classic Ping Pong/Bouncing Ball game",
				"The coolest FREE Android Weather app!"
												};
		
		// Icons follow the same order as appNames and appDescriptions, so index i of all three
		// arrays describes one app. Adding an app means inserting into all three at the same
		// position.
		int[] appIcons = new int[]{
				R.drawable.space_shooter,
				R.drawable.weather_update,
				R.drawable.vocabulary_booster,
				R.drawable.compass,
				R.drawable.bird_hunt_lite,
				R.drawable.call_cupid,
				R.drawable.gre_wordlists,
				R.drawable.eight_puzzle,
				R.drawable.roll_the_dice,
				R.drawable.ping_pong_lite,
				R.drawable.ask_weather
									};
		
		//Google Admob
		interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
	    mAdView = findViewById(R.id.adViewInfo);
	    // One request object serves both the banner and the interstitial.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    interstitial.loadAd(adRequest);
	    interstitial.setAdListener(new AdListener() 
	    {
	        @Override
	        public void onAdLoaded() 
	        {
	          // Showing on load means the interstitial appears over this screen as soon as an ad
	          // arrives, with no user action.
	          displayInterstitial();
	        }
	    });
	    
	    appList=findViewById(R.id.listView1);
		
	    // The adapter receives the arrays in names, icons, descriptions order.
	    AppAdapter adapter=new AppAdapter(this, appNames, appIcons, appDescriptions);
	    appList.setAdapter(adapter);
	    appList.setOnItemClickListener(this);
	}
	
	//Google Admob
	public void displayInterstitial() 
	{
		// Guarding on isLoaded keeps show from being called before an ad is ready.
		if (interstitial.isLoaded()) 
		{
			interstitial.show();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
	{
		// The row's title view is read instead of using position, so the lookup depends on
		// textView1 in the row layout holding the app name.
		TextView lblItem=view.findViewById(R.id.textView1);
		String selectedItem=lblItem.getText().toString();
		String url="";
		// Each case label must equal an entry of appNames character for character; a title with no
		// matching case leaves url as the empty string.
		switch(selectedItem)
		{
		case "Space Shooter":
			url="https://play.google.com/store/apps/details?id=com.exampledev.spaceshooter";
			break;
			
		case "Weather Update":
			url="https://play.google.com/store/apps/details?id=com.exampledev.weatherupdate";
			break;
			
		case "Vocabulary Booster":
			url="https://play.google.com/store/apps/details?id=com.examplestudio.vocabularybooster";
			break;
			
		case "Compass":
			url="https://play.google.com/store/apps/details?id=com.examplestudio.compass";
			break;
			
		case "Bird Hunt Lite":
			url="https://play.google.com/store/apps/details?id=com.exampledev.birdhuntlite";
			break;
			
		case "Call Cupid":
			url="https://play.google.com/store/apps/details?id=callcupid.examplestudio.com";
			break;
			
		case "GRE Wordlists":
			url="https://play.google.com/store/apps/details?id=com.examplestudio.grewordlists";
			break;
			
		case "8 Puzzle":
			url="https://play.google.com/store/apps/details?id=com.exampledev.eightpuzzle";
			break;
			
		case "Roll The Dice":
			url="https://play.google.com/store/apps/details?id=com.exampledev.rollthedice";
			break;
			
		case "Ping Pong Lite":
			url="https://play.google.com/store/apps/details?id=com.exampledev.pingponglite";
			break;
			
		case "Ask Weather":
			url="https://play.google.com/store/apps/details?id=com.examplestudio.weather";
			break;
			
		}
		
		// With ACTION_VIEW the system picks whichever installed activity handles the address, such
		// as the store app or a browser.
		Intent intent=new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		
		try
		{
			startActivity(intent);
		}
		
		catch(ActivityNotFoundException e)
		{
			// When no installed activity can handle the intent, the user gets a long toast instead
			// of a crash.
			Toast.makeText(Info.this, "Couldn't launch Play Store", Toast.LENGTH_LONG).show();
		}
	}
	
}
