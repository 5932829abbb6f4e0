/*
 * When the watched table's zoom changes, applies the same column count to the HexDiffActivity's
 * modified table, so both sides show equal columns.
 */
package tuba.tools;

import tuba.tools.ui.ZoomListener;

class LeftZoomListener implements ZoomListener {

	// *** **** ***** Instance *********** **** *** //
	final HexDiffActivity activity;
	
	// *** **** ***** Constructor *********** **** *** //
	LeftZoomListener(HexDiffActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onZoomChanged(int columns) {
		activity
		.modifiedTable
		.getTable()
		.setZoomColumns(columns);
	}
}
