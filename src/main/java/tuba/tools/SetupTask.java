/*
 * Prepares the app on the splash screen. On a background thread it installs busybox, then starts a
 * shell terminal with root if the stored root_access preference says so, publishing a status line
 * before each step. If a root start fails, it retries without root and clears the preference.
 * Success opens the main activity; an IOException instead shows its message in a dialog whose OK
 * button finishes the splash.
 */
package tuba.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.io.IOException;

import tuba.tools.shell.RootHelper;

class SetupTask extends AsyncTask<Void, String, Boolean> {

	// *** **** ***** Instance *********** **** *** //
	final Splash splash;
	/**
	 * Set only on the background thread when setup fails, and read in onSetupFinished, which
	 * AsyncTask runs afterwards on the UI thread.
	 */
	String message;

	// *** **** ***** Constructor *********** **** *** //
	SetupTask(Splash splash) {
		this.splash = splash;
	}

	// *** **** ***** Update Process *********** **** *** //
	@Override
	protected void onProgressUpdate(String... values) {
		setProgressText(values);
	}

	protected void setProgressText(String... values) {
		TextView progressText = (TextView) splash.findViewById(R.id.process_text);
		// The status view may be missing from the layout; updates are then dropped.
		if (progressText != null) {
			progressText.setText(values[0]);
		}
	}

	// *** **** ***** Run Setup *********** **** *** //
	@Override
	protected Boolean doInBackground(Void[] args) {
		return runSetup(args);
	}

	protected Boolean runSetup(Void... args) {
		Context context = splash;
		boolean result = false;

		boolean hasRootAccess;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		try {
			publishProgress(context.getString(R.string.busybox_check));
			RootHelper.installBusybox(splash);

			publishProgress(context.getString(R.string.start_shell));
			hasRootAccess = prefs.getBoolean("root_access", false);
			try {
				RootHelper.getInstance().startTerminal(splash, hasRootAccess);

			} catch (IOException e) {
				// A failed root start falls back to an unprivileged terminal and saves root_access
				// as false, so later launches skip root; commit writes synchronously here on the
				// background thread.
				if (hasRootAccess) {
					// *** Run in user privilege *** //
					RootHelper.getInstance().startTerminal(context, false);

					// Save preference //
					prefs.edit()
					.putBoolean("root_access", false)
					.commit();

				} else {
					// Without root there is no fallback, so the error goes to the outer catch; an
					// IOException from the fallback start goes there too.
					throw e;
				}
			}

			// Reached only after the busybox install and one terminal start have both succeeded.
			result = true;

		} catch (IOException e) {
			message = e.getMessage();
			HexApp.sendException(e);
		}

		return result;
	}

	// *** **** ***** Finished *********** **** *** //
	@Override
	protected void onPostExecute(Boolean result) {
		onSetupFinished(result);
	}

	protected void onSetupFinished(Boolean result) {
		// doInBackground always returns a non-null Boolean, so unboxing here cannot fail.
		if (result) {
			splash.startActivity(splash.getMainIntent());
		} else {
			// The dialog is not cancelable, so OK is the only way out, and it finishes the splash.
			new AlertDialog.Builder(splash)
			.setPositiveButton(android.R.string.ok, 
					new FinishClickListener(this))
			.setMessage(message)
			.setCancelable(false)
			.create()
			.show();
		}
	}
}
