/*
 * Dialog button listener that finishes the Splash activity held by its SetupTask. It is the OK
 * button of the error dialog that SetupTask shows when setup fails.
 */
package tuba.tools;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {

	// *** **** ***** Instance *********** **** *** //
	final SetupTask task;

	// *** **** ***** Constructor *********** **** *** //
	FinishClickListener(SetupTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		task.splash.finish();
	}

}
