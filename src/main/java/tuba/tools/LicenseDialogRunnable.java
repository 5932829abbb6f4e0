/*
 * Shows a non-cancelable license dialog chosen by the activity's pendingRequestCode. Code 0 shows
 * a not-licensed error whose OK button finishes the activity. Code 1 shows a cannot-check message
 * with the error detail appended, offering retry or exit. Any other code shows nothing. The built
 * dialog is stored in activity.dialog.
 */
package tuba.tools;

import android.app.AlertDialog;

class LicenseDialogRunnable implements Runnable {
	
	// *** **** ***** Instance *********** **** *** //
	final HexActivity activity;
	final int errorDetail;

	// *** **** ***** Constructor *********** **** *** //
	LicenseDialogRunnable(HexActivity activity, int errorDetail) {
		this.activity = activity;
		this.errorDetail = errorDetail;
	}

	@Override
	public void run() {
		
		switch (activity.pendingRequestCode) {
		
		case 0:
			
			// Build dialog //
			
			activity.dialog = new AlertDialog.Builder(activity)
			.setPositiveButton(android.R.string.ok, 
					new ExitOkListener(this))
			.setMessage(activity.getString(R.string.not_licensed))
			.setTitle(activity.getString(R.string.error))
			.setCancelable(false)
			.create();
			
			// Show it //
			activity.dialog.show();
			
			break;
			
		case 1:
			
			// Build dialog //
			
			activity.dialog = new AlertDialog.Builder(activity)
			.setPositiveButton(android.R.string.ok, 
					new RetryClickListener(this))
			.setNegativeButton(android.R.string.cancel, 
					new ExitCancelListener(this))
			.setMessage(activity.getString(R.string.cannot_check_license) 
					+ errorDetail)
			.setCancelable(false)
			.create();
			
			// Show it //
			activity.dialog.show();
			
			break;
		
		};
	}

}
