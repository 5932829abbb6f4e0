/*
 * Dialog button listener that starts a SaveFileTask with the path currently typed in the
 * SaveFileDialog, then dismisses the dialog. Given one parameter, the task saves to that path, or
 * saves in place when the path equals the current file name.
 */
package tuba.tools;

import android.content.DialogInterface;

class SaveClickListener implements DialogInterface.OnClickListener {

	// *** **** ***** Instance *********** **** *** //
	final HexTableActivity activity;
	final SaveFileDialog dialog;
	
	// *** **** ***** Constructor *********** **** *** //
	SaveClickListener(HexTableActivity activity, SaveFileDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialogI, int which) {
		SaveFileTask saveTask = new SaveFileTask(activity);
		// The path is read while the dialog still exists, because getFilePath returns null when
		// the fragment has no dialog.
		saveTask.execute(new String[]{dialog.getFilePath()});
		
		dialogI.dismiss();
	}

}
