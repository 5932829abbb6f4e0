/*
 * Restarts the RootHelper terminal in the background, with or without root, when the root_access
 * setting changes. The constructor runs on the caller's thread, disabling the preference and
 * showing the action bar's indeterminate progress. onPostExecute re-enables the preference and
 * hides the progress. On failure the checkbox is unchecked and a toast shows the message; on
 * success the current_path preference is reset to "/".
 */
package tuba.tools.fragments;

import android.os.AsyncTask;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.widget.Toast;

import java.io.IOException;

import tuba.tools.R;
import tuba.tools.shell.RootHelper;

class RootTerminalTask extends AsyncTask<Void, Void, IOException> {
    private ActionBarActivity activity;
    private boolean rootEnabled;
    final SettingsFragment settingsFragment;

    public RootTerminalTask(SettingsFragment settingsFragment,ActionBarActivity activity, boolean rootEnabled){
        this.settingsFragment = settingsFragment;
        this.activity = activity;
        this.rootEnabled = rootEnabled;
        // Disabled so the setting cannot be toggled again while a start is still running.
        settingsFragment.findPreference("root_access").setEnabled(false);
        activity.setSupportProgressBarIndeterminateVisibility(true);

    }

    @Override
    protected IOException doInBackground(Void[] params) {
        try {
            RootHelper.getInstance().startTerminal(settingsFragment.getActivity(), rootEnabled);
        } catch (IOException e) {
            return e;
        } catch (Throwable t){
            return new IOException(t.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(IOException exc) {
        super.onPostExecute(exc);
        settingsFragment.findPreference("root_access").setEnabled(true);
        activity.setSupportProgressBarIndeterminateVisibility(false);
        if (exc!=null) {
            ((CheckBoxPreference) settingsFragment.findPreference("root_access")).setChecked(false);
            Toast.makeText(activity,
                    activity.getString(R.string.cant_change_shell) + " : " + exc.getMessage(),
                    Toast.LENGTH_LONG).show();
        } else {
            // commit writes the preference synchronously before returning.
            PreferenceManager.getDefaultSharedPreferences(settingsFragment.getActivity()).edit().putString("current_path", "/").commit();
        }
    }


}
