/*
 * Handles a Parse query for menu banners. It rebuilds the activity's menuBanners map from each
 * object's menu title and package, then invalidates the options menu so the menu is rebuilt from
 * the new map.
 */
package tuba.tools;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.HashMap;
import java.util.List;

class MenuFetchCallback extends FindCallback {

	// *** **** ***** Instance ********* ******** **** *** //
	final HexActivity activity;
	
	// *** **** ***** Constructor ********* ******** **** *** //
	MenuFetchCallback(HexActivity owner) {
		this.activity = owner;
	}
	
	// *** **** ***** Menu Banners Request Callback ********* ******** **** *** //
	@SuppressWarnings("unchecked")
	@Override
	public void done(List banners, ParseException e) {
		if (e == null && banners != null) {
			
			// *** Parse and fill the map *** //
			activity.menuBanners = new HashMap<>();
			for (ParseObject o : (List<ParseObject>) banners) {
				String menuTitle = o.getString("menu_title");
				String packageName = o.getString("package");
				
				// When two banners share a title, only the later one's package is kept.
				activity.menuBanners.put(menuTitle, packageName);
			}
			
			// *** Invalidate options menu so it is rebuilt *** //
			activity.getSupportActionBar()
			.invalidateOptionsMenu();
		}
	}
}
