/*
 * Forwards each progress value from the file provider to the SaveFileTask, which publishes it as
 * an AsyncTask progress update; publishProgress is protected, so the listener calls it through
 * reportProgress.
 */
package tuba.tools;

import tuba.tools.core.provider.ProgressListener;

class SaveProgressListener implements ProgressListener {

	// *** **** ***** Instance *********** **** *** //
	final SaveFileTask task;
	
	// *** **** ***** Constructor *********** **** *** //
	SaveProgressListener(SaveFileTask task) {
		this.task = task;
	}
	
	// *** **** ***** Progress Report Callback *********** **** *** //
	@Override
	public void onProgress(int value) {
		task.reportProgress(value);
	}
}
