/*
 * Dialog button listener that starts a SaveFileTask with two parameters, the action bar title and
 * the dialog's path, then dismisses the dialog. SaveFileTask takes a path only when given exactly
 * one parameter, so this call saves the current file in place and reports no file name.
 */
package tuba.tools;

import android.content.DialogInterface;

class SaveConfirmListener implements DialogInterface.OnClickListener {

	// *** **** ***** Instance *********** **** *** //
	final HexTableActivity activity;
	final SaveFileDialog dialog;
	
	// *** **** ***** Constructor *********** **** *** //
	SaveConfirmListener(HexTableActivity activity, SaveFileDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialogI, int which) {
		String fileName = activity.getSupportActionBar().getTitle().toString();
		
		SaveFileTask saveNamedTask = new SaveFileTask(activity);
		saveNamedTask.execute(new String[]{fileName, dialog.getFilePath()});

		dialogI.dismiss();
	}

}
