/*
 * Dialog button listener that opens the HexTableActivity's file browser with request code 3 and
 * the stored argument, then dismisses the dialog. ExtraActionListener does the same with code 4.
 */
package tuba.tools;

import android.content.DialogInterface;

class MenuActionListener implements DialogInterface.OnClickListener {

	// *** **** ***** Instance *********** **** *** //
	final HexTableActivity activity;
	final String argument;
	
	// *** **** ***** Constructor *********** **** *** //
	MenuActionListener(HexTableActivity activity, String argument) {
		this.activity = activity;
		this.argument = argument;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.openFileBrowser(3, argument);
		dialog.dismiss();
	}

}
