/*
 * When the watched table's zoom changes, applies the same column count to the HexDiffActivity's
 * original table, so both sides show equal columns.
 */
package tuba.tools;

import tuba.tools.ui.ZoomListener;

class RightZoomListener implements ZoomListener {

	// *** **** ***** Instance *********** **** *** //
	final HexDiffActivity activity;
	
	// *** **** ***** Constructor *********** **** *** //
	RightZoomListener(HexDiffActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onZoomChanged(int columns) {
		activity
		.originalTable
		.getTable()
		.setZoomColumns(columns);
	}
}
