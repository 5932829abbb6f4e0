/*
 * Runs on the UI thread and shows the blocked message through the SessionController, unless a
 * controller dialog is already showing, so two are never stacked.
 */
package tuba.tools;

class DialogCheckRunnable implements Runnable {

	// *** **** ***** Instance *********** **** *** //
	final ConnectionCheckTask task;
	
	// *** **** ***** Constructor *********** **** *** //
	DialogCheckRunnable(ConnectionCheckTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		if (task.owner.dialog == null || !task.owner.dialog.isShowing())
			task.owner.showBlockedMessage();
	}
}
