/*
 * Saves the current file on a background thread under a ProgressTask progress dialog, then reports
 * the outcome in a toast. saveFile builds a result map holding either an "error" message or a
 * "file_name" entry, and showSaveResult reads it on the UI thread. A SaveProgressListener feeds
 * the provider's progress back through reportProgress. Saving under a new name also opens the
 * saved file in the activity.
 */
package tuba.tools;

import android.widget.Toast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import tuba.tools.core.ProgressTask;
import tuba.tools.core.ProviderException;
import tuba.tools.provider.FileProvider;

class SaveFileTask extends ProgressTask {

	// *** **** ***** Instance ********** **** *** //
	final HexTableActivity activity;
	
	/**
	 * Taken from the activity in the constructor, so the task saves whichever provider was current
	 * when it was created.
	 */
	FileProvider fileManager;
	
	@Override
	protected Object doInBackground(Object[] args) {
		return saveFile((String[]) args);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		showSaveResult((Map) result);
	}
	
	// *** **** ***** Constructor ********** **** *** //
	public SaveFileTask(HexTableActivity activity) {
		super(activity, activity.getString(R.string.saving_process), true);
		this.activity = activity;
		
		fileManager = activity.getFileProvider();
	}
	
	// Lets the progress listener publish through this task
	void reportProgress(int value) {
		publishProgress(value);
	}
	
	// *** **** ***** Callbacks ********** **** *** //
	@Override
    protected void onCancelled() {
    	super.onCancelled();
    	
    	// Cancelling stops the provider's save and shows a toast; with no provider, nothing is
    	// shown.
    	if (fileManager != null) {
    		fileManager.cancel();
    		
    		Toast.makeText(activity, 
	    		activity.getString(R.string.save_cancelled), 
	    		Toast.LENGTH_LONG).show();
    	}
    }
	
	protected Map saveFile(String... params) {
    	
    	String path = null;
		// Only a single parameter is taken as the target path. Any other count leaves path null
		// and saves in place; for example, SaveConfirmListener's two parameters save in place.
		if (params.length == 1)
			path = params[0];
		
    	// *** **** ***** Listener ********** **** *** //
		fileManager.setProgressListener(new SaveProgressListener(this));
		
        // *** **** ***** Prepare ********** **** *** //
		Map result = new HashMap();
        // A path equal to the provider's current file name also goes to save() instead of saveAs.
        try {
		        	
	        // *** **** ***** Save Start ********** **** *** //
        	if (path != null && !path.equals(fileManager.getFileName()))
        		fileManager.saveAs(new File(path));
        	else
        		fileManager.save();
			
        	// file_name is stored even when null, which tells showSaveResult that this was an
        	// in-place save with no path to report.
        	result.put("file_name", path);
	        
        } catch (ProviderException e) {
        	
        	e.printStackTrace();
        	// The error entry is checked first in showSaveResult, so a failure is always reported
        	// as one.
        	result.put("error", e.getMessage());
        	
        }
        
        return result;
    }
    	
    @SuppressWarnings("unchecked")
	protected void showSaveResult(Map result) {
    	// ProgressTask's own post-execute handling runs before any toast is shown.
    	super.onPostExecute(result);
    	
    	// saveFile always puts either error or file_name, so the IllegalStateException branch
    	// below is not reached from its result.
    	if (result.containsKey("error")) {
    		Toast.makeText(activity, 
    				activity.getString(R.string.file_not_saved) + ":\n" + result.get("error"), 
    				Toast.LENGTH_SHORT).show();
    	}
    	else if (result.containsKey("file_name")) {
    		String path = (String) result.get("file_name");
    		
    		if (path != null) {    			
        		Toast.makeText(activity, 
        				activity.getString(R.string.file_saved) + ":\n" + path, 
        				Toast.LENGTH_SHORT).show();
        		
        		// The saved file is opened in the activity only when its path differs from the
        		// provider's current file name.
        		if ( !path
        				.equals(activity
        						.getFileProvider()
        						.getFileName()) )
        			activity.openFile(path);
    		}
    		else {
	    		
	    		Toast.makeText(activity, 
	    				activity.getString(R.string.file_saved), 
	    				Toast.LENGTH_SHORT).show();
    		}
    	}
    	else
    		throw new IllegalStateException("We got a problem here!");
    }
}
