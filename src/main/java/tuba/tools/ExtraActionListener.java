/*
 * Dialog button listener that opens the HexTableActivity's file browser with request code 4 and
 * the stored argument, then dismisses the dialog. It matches MenuActionListener except for the
 * request code.
 */
package tuba.tools;

import android.content.DialogInterface;

class ExtraActionListener implements DialogInterface.OnClickListener {

	// *** **** ***** Instance *********** **** *** //
	final HexTableActivity activity;
	final String argument;
	
	// *** **** ***** Constructor *********** **** *** //
	ExtraActionListener(HexTableActivity activity, String argument) {
		this.activity = activity;
		this.argument = argument;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.openFileBrowser(4, argument);
		dialog.dismiss();
	}

}
