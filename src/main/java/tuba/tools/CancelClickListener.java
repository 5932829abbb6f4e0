/*
 * Handles the save dialog's cancel button. It calls the SaveFileDialog's negative listener with
 * the same dialog and button index when one is set; otherwise it dismisses the dialog itself.
 */
package tuba.tools;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	
	// *** **** ***** Instance ******* ***** **** *** //
	final SaveFileDialog dialog;
	
	// *** **** ***** Constructor ******* ***** **** *** //
	CancelClickListener(SaveFileDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (this.dialog.negativeListener != null)
			this.dialog.negativeListener.onClick(dialog, which);
		else
			dialog.dismiss();
	}

}
