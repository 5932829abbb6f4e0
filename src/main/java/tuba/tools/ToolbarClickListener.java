/*
 * Click listener that opens the HexTableActivity's file browser with request code 1 and no
 * argument.
 */
package tuba.tools;

import android.view.View;

class ToolbarClickListener implements View.OnClickListener {

	// *** **** ***** Instance ********* **** *** //
	final HexTableActivity activity;
	
	// *** **** ***** Constructor ********* **** *** //
	ToolbarClickListener(HexTableActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.openFileBrowser(1, null);
	}

}
