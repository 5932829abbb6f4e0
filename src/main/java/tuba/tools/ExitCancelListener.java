/*
 * Dialog button listener that finishes the activity of its LicenseDialogRunnable. The license
 * retry dialog uses it as its cancel button, so declining closes the activity.
 */
package tuba.tools;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {
	
	// *** **** ***** Instance *********** **** *** //
	final LicenseDialogRunnable parent;
	
	// *** **** ***** Constructor *********** **** *** //
	ExitCancelListener(LicenseDialogRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.finish();
	}
	
}
