/*
 * Keeps the diff view in step: when the watched table's offset changes, it scrolls the
 * HexDiffActivity's original table to the same offset.
 */
package tuba.tools;

import tuba.tools.ui.OffsetListener;

class RightOffsetListener implements OffsetListener {

	// *** **** ***** Instance *********** **** *** //
	final HexDiffActivity activity;
	
	// *** **** ***** Constructor *********** **** *** //
	RightOffsetListener(HexDiffActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOffsetChanged(long offset) {
		activity
		.originalTable
		.getTable()
		.scrollTo(offset);
	}
}
