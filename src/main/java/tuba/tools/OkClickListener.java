/*
 * Handles the save dialog's OK button by passing the click to the SaveFileDialog's positive
 * listener; with none set, this listener does nothing.
 */
package tuba.tools;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {

	// *** **** ***** Instance ******* ***** **** *** //
	final SaveFileDialog dialog;
	
	// *** **** ***** Constructor ******* ***** **** *** //
	OkClickListener(SaveFileDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (this.dialog.positiveListener != null)
			this.dialog.positiveListener.onClick(dialog, which);
	}
}
