/*
 * Dialog button listener that finishes the LicenseDialogRunnable's activity. The not-licensed
 * dialog uses it as its only button, so acknowledging the message closes the activity.
 */
package tuba.tools;

import android.content.DialogInterface;

class ExitOkListener implements DialogInterface.OnClickListener {
	
	// *** **** ***** Instance *********** **** *** //
	final LicenseDialogRunnable parent;
	
	// *** **** ***** Constructor *********** **** *** //
	ExitOkListener(LicenseDialogRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.finish();
	}

}
