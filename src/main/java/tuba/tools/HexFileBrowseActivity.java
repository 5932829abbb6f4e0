/*
 * Adds ads to the file browser. It registers a receiver for the chooser fragment's view-created
 * broadcast. When the show_exit_ad extra is true, it loads an interstitial, and onDestroy shows
 * that ad if it has finished loading.
 */
package tuba.tools;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import tuba.tools.fragments.FileChooserFragment;

public class HexFileBrowseActivity extends FileBrowserActivity
{
	AdView adView;
	private InterstitialAd interstitialAd;
	
	private BroadcastReceiver receiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		receiver = new AdReceiver(this);
		registerReceiver(receiver, new IntentFilter(FileChooserFragment.VIEW_CREATED_ACTION));
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_id));
		
		AdRequest adRequest = new AdRequest.Builder().build();
		
		Bundle extras = getIntent().getExtras();
		// With no extras, or with show_exit_ad false, the interstitial never loads, so onDestroy
		// never shows it.
		if (extras != null && extras.getBoolean("show_exit_ad"))
			interstitialAd.loadAd(adRequest);
	}
	
	@Override
	protected void onDestroy()
	{
		if (interstitialAd.isLoaded())
			interstitialAd.show();
		super.onDestroy();
		// Paired with the registration in onCreate, so the receiver does not outlive the activity.
		unregisterReceiver(receiver);
		
		// adView is destroyed only when it has been set.
		if (adView != null)
		{
			adView.destroy();
		}
	}
	
}
