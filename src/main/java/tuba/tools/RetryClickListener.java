/*
 * Retry button of the license dialog: it calls licenseChecker.a with the activity's
 * licenseCallback.
 */
package tuba.tools;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
	
	// *** **** ***** Instance *********** **** *** //
	final LicenseDialogRunnable parent;
	
	// *** **** ***** Constructor *********** **** *** //
	RetryClickListener(LicenseDialogRunnable parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Retry the operation //
		parent.activity.licenseChecker
		.a(parent.activity.licenseCallback);
	}
	
}
