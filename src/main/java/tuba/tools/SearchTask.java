/*
 * Finds a byte pattern through the session controller on a background thread, under a progress
 * dialog, then reports the result. A match gives a toast with its hex offset and a posted
 * MarkSectionRunnable that highlights the match and scrolls to it; no match gives a not-found
 * toast. Closing the progress dialog refreshes the session's table.
 */
package tuba.tools;

import android.content.DialogInterface;
import android.widget.Toast;

import tuba.tools.core.ProgressTask;
import tuba.tools.core.provider.SearchResult;
import tuba.tools.ui.HexTable;

class SearchTask extends ProgressTask {

	// *** **** ***** Instance *********** **** *** //
	final HexTableActivity activity;
	
	/**
	 * Passed to the controller's find with the pattern; set once per task.
	 */
	private boolean wrapAround;
	
	// *** **** ***** Overriden Callbacks *********** **** *** //
	@Override
	protected Object doInBackground(Object[] args) {
		return search((byte[][]) args);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		showSearchResult((SearchResult) result);
	}
	
	// *** **** ***** Constructor *********** **** *** //
	public SearchTask(HexTableActivity activity, boolean wrapAround) {
		super(activity, activity.getString(R.string.search), false);
		this.activity = activity;
		this.wrapAround = wrapAround;
	}
	
	// *** **** ***** Utility Callbacks *********** **** *** //
	@Override
	public void onDismiss(DialogInterface dlg) {
		super.onDismiss(dlg);
		
		// The refresh runs on every dismissal, whether or not a match was found.
		activity.getSessionController().getTable().refresh();
	}
	
    protected SearchResult search(byte[]... params) {
        // Only the first pattern is searched; any further arguments are ignored.
        return activity.getSessionController()
        		.find(params[0], wrapAround);
    }
    	
    protected void showSearchResult(SearchResult result) {
    	super.onPostExecute(result);
    	
    	if (result != null) {
    		// The offset is shown in hex; for example, an offset of 255 reads "(#ff)".
    		Toast.makeText(context, 
    				context.getString(R.string.find_at) + 
    						" : (#" + Long.toHexString(result.getOffset()) + ")", 
    				Toast.LENGTH_SHORT).show();
    		
    		final HexTable table = activity.getSessionController().getTable();
    		// Posting defers the marking and scrolling to the table's message queue, after this
    		// callback returns.
    		table.post(new MarkSectionRunnable(this, table, result));
    	}
    	else {
    		
    		Toast.makeText(context, 
    				R.string.not_found, 
    				Toast.LENGTH_SHORT).show();
    	}
    }
}
