/*
 * Shows the preferences screen and listens for shared-preference changes for as long as the
 * fragment exists, registering in onCreate and unregistering in onDestroy. A change to root_access
 * starts a RootTerminalTask with the new value, and every other key is ignored.
 */
package tuba.tools.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.github.machinarius.preferencefragment.PreferenceFragment;

import tuba.tools.R;

public class SettingsFragment
    extends
    PreferenceFragment
    implements
    SharedPreferences.OnSharedPreferenceChangeListener
{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("root_access".equals(key)) {
            // getActivity is cast to ActionBarActivity, so the host activity must be one.
            new RootTerminalTask(this,
                    (ActionBarActivity) getActivity(),
                    sharedPreferences.getBoolean(key, false))
                    .execute();

        }
    }
}
