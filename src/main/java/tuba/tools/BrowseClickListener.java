/*
 * Forwards a click on the dialog's browse button to the SaveFileDialog's browse listener, passing
 * the dialog and button index 0; nothing happens when no browse listener is set.
 */
package tuba.tools;

import android.view.View;

class BrowseClickListener implements View.OnClickListener {

	// *** **** ***** Instance ******* ***** **** *** //
	final SaveFileDialog dialog;
	
	// *** **** ***** Constructor ******* ***** **** *** //
	BrowseClickListener(SaveFileDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if (dialog.browseListener != null)
			dialog.browseListener.onClick(dialog.getDialog(), 0);
	}
	
}
