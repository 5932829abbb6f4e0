/*
 * Keeps the diff view in step: when the watched table's offset changes, it scrolls the
 * HexDiffActivity's modified table to the same offset.
 */
package tuba.tools;

import tuba.tools.ui.OffsetListener;

class LeftOffsetListener implements OffsetListener {

	// *** **** ***** Instance *********** **** *** //
	final HexDiffActivity activity;
	
	// *** **** ***** Constructor *********** **** *** //
	LeftOffsetListener(HexDiffActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOffsetChanged(long offset) {
		activity
		.modifiedTable
		.getTable()
		.scrollTo(offset);
	}
}
