/*
 * Runs in the background: it opens an HTTP connection to google.com and reads one line. When that
 * read succeeds, it sets the owning SessionController's adBlocked flag, sends an analytics event
 * and, if the controller has an activity, posts a DialogCheckRunnable to its UI thread. Any
 * IOException skips all of that. When the task finishes, it clears the controller's checkTask
 * reference.
 */
package tuba.tools;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

class ConnectionCheckTask extends AsyncTask<Void, Void, Void> {

	// *** **** ***** Instance *********** **** *** //
	final SessionController owner;
	
	// *** **** ***** Constructor *********** **** *** //
	ConnectionCheckTask(SessionController owner) {
		this.owner = owner;
	}
	
	// *** **** ***** Utility Callbacks *********** **** *** //
	@Override
	protected Void doInBackground(Void[] params) {
		return checkInternet(params);
	}
	
	@Override
	protected void onPostExecute(Void result) {
		onCheckFinished(result);
	}
	
	// *** **** ***** Check Connection *********** **** *** //
    protected Void checkInternet(Void... params) {
    	
    	try {
        	URL url = new URL("http://www.google.com/");
        	URLConnection con = url.openConnection();
        	
        	try (BufferedReader reader = new BufferedReader(
        			new InputStreamReader(
        					con.getInputStream()))) {
        		// Reading a line forces the response to arrive; try-with-resources closes the
        		// stream afterwards.
        		reader.readLine();
        	}
        	
        	owner.adBlocked.set(true);
        	
        	HexApp.sendEvent("admob", "adblock", "blocked");
        	
        	if (owner.activity != null)
        		owner.activity.runOnUiThread(new DialogCheckRunnable(this));

		} catch (IOException e) { }
        
		return null;
    }
    
    protected void onCheckFinished(Void result) {
    	// Runs on the UI thread once the background work ends, whether or not the request
    	// succeeded.
    	owner.checkTask = null;
    	
    	super.onPostExecute(result);
    }
}
