/*
 * Runnable that asks the HexDiffActivity to pick a file, calling pickFile with request code 2 and
 * no argument.
 */
package tuba.tools;

class DiffActionRunnable implements Runnable {

	// *** **** ***** Instance *********** **** *** //
	final HexDiffActivity activity;
	
	// *** **** ***** Constructor *********** **** *** //
	DiffActionRunnable(HexDiffActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
    	activity.pickFile(2, null);
	}
}
