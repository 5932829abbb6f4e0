/*
 * When a broadcast arrives, inflates a banner AdView, starts loading an ad into it and attaches it
 * to the banner container inside the file chooser fragment's view. The view is also stored in the
 * activity's adView field, so the activity holds the same instance that is shown.
 */
package tuba.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import tuba.tools.fragments.FileChooserFragment;

class AdReceiver extends BroadcastReceiver {

	// *** **** ***** Instance ********* **** *** //
	final HexFileBrowseActivity activity;
	
	// *** **** ***** Constructor ********* **** *** //
	AdReceiver(HexFileBrowseActivity activity) {
		this.activity = activity;
	}
	
	// *** **** ***** Broadcast Callbacks ********* **** *** //
	@Override
	public void onReceive(Context context, Intent intent) {
		FragmentManager fManager = activity.getSupportFragmentManager();
		Fragment chooserFragment = 
				fManager.findFragmentByTag(FileChooserFragment.TAG);
		// Assumes the fragment tagged FileChooserFragment.TAG is present and already has a view;
		// if either is null this throws NullPointerException.
		View root = chooserFragment.getView();
		FrameLayout bannerContainer = 
				(FrameLayout) root.findViewById(R.id.banner_container);
		
		// Inflated with a null parent so the view is unattached and can be added to
		// bannerContainer below.
		activity.adView = (AdView) 
				LayoutInflater.from(activity)
				.inflate(R.layout.admob, null);
		activity.adView.loadAd(new AdRequest.Builder().build());
		
		bannerContainer.addView(activity.adView);
	}
	
}
