/*
 * Handles the result of a Parse fetch for one banner object: it reads the image URL, text, link
 * and package fields and hands them to a BannerLoadListener, which Picasso calls once the image
 * has downloaded.
 */
package tuba.tools;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class BannerFetchCallback extends GetCallback {

	// *** **** ***** Instance ********* ******** **** *** //
	final HexActivity activity;
	
	// *** **** ***** Constructor ********* ******** **** *** //
	BannerFetchCallback(HexActivity owner) {
		this.activity = owner;
	}
	
	// *** **** ***** Banner Request Callback ********* ******** **** *** //
	@Override
	public void done(ParseObject banner, ParseException e) {
		// A fetch error or a missing object ends here silently, so no banner is shown.
		if (e == null && banner != null) {
			String imageUrl = banner.getParseFile("image").getUrl();
			String text = banner.getString("text");
			String link = banner.getString("link");
			final String packageName = banner.getString("package");
			
			// Configure listener  //
			Target targetListener = new BannerLoadListener(this, 
					imageUrl, packageName, text, link);
			// Picasso holds targets only weakly, so the listener is kept on the activity to stop
			// it being collected before the image arrives.
			activity.bannerTarget = targetListener;
			
			// Pre-load the content //
            Picasso.with(activity)
            	.load(imageUrl)
            	.into(targetListener);
		}
	}
	
}
