/*
 * Runnable that makes the HexDiffActivity rebuild its diff through buildDiff, so the rebuild can
 * be posted to run later.
 */
package tuba.tools;

class DiffRefreshRunnable implements Runnable {

	// *** **** ***** Instance ***** **** *** //
	final HexDiffActivity activity;
	
	// *** **** ***** Constructor ***** **** *** //
	DiffRefreshRunnable(HexDiffActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.buildDiff();
	}
	
}
