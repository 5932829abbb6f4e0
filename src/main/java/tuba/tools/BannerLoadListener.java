/*
 * Picasso target for the fetched banner image. Once the bitmap loads, it launches the full screen
 * banner activity with the banner's image URL, package, text and link as extras, and records in
 * default shared preferences that a banner was shown. The bitmap itself is not used; the load only
 * confirms the image is ready before the screen opens.
 */
package tuba.tools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import tuba.tools.ads.FullScreenBanner;

class BannerLoadListener implements Target {

	// *** **** ***** Instance ********* ******** **** *** //
	final BannerFetchCallback parent;
	
	final String imageUrl;
	final String packageName;
	final String text;
	final String link;
	
	// *** **** ***** Constructor ********* ******** **** *** //
	BannerLoadListener(BannerFetchCallback parent,
			String imageUrl, String packageName, String text, String link) {
		this.parent = parent;
		
		this.imageUrl = imageUrl;
		this.packageName = packageName;
		this.text = text;
		this.link = link;
	}
	
	// *** **** ***** Banner Loaded Callback ********* ******** **** *** //
	@Override
	public void onBitmapLoaded(Bitmap bmp, Picasso.LoadedFrom from) {
		
		// A finishing activity skips both the launch and the preference write, so a late download
		// neither opens a screen over a closed activity nor marks the banner as seen.
		if ( !parent.activity.isFinishing() ) {
				
			// Start the full screen banner activity //
			Intent bannerIntent = new Intent(parent.activity, FullScreenBanner.class);
			bannerIntent.putExtra("image", this.imageUrl);
			bannerIntent.putExtra("package", this.packageName);
			bannerIntent.putExtra("text", this.text);
			// The link goes under the extra key "url", not "link".
			bannerIntent.putExtra("url", this.link);
			
			// Save preference //
			PreferenceManager.getDefaultSharedPreferences(parent.activity)
				.edit()
				.putBoolean("banner_showed", true)
				.apply();
			
			// Start if activity is not finishing //
			parent.activity.startActivity(bannerIntent);
		}
	}

	/**
	 * Failed or pending loads do nothing, so no banner is shown and banner_showed stays unchanged.
	 */
	@Override
	public void onBitmapFailed(Drawable errorDrawable) { /* Not Required */ }

	@Override
	public void onPrepareLoad(Drawable placeHolderDrawable) { /* Not Required */ }
}
