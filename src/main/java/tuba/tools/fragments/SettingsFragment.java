package tuba.tools.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import tuba.tools.R;

public class SettingsFragment
    extends
    android.support.v4.d.a_2
    implements
    SharedPreferences.OnSharedPreferenceChangeListener
{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(R.xml.preferences);
        // Registered in onCreate and removed in onDestroy. Keep this pair balanced.
        b().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        b().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the root_access toggle restarts the shell. It runs in the background with the new
        // value.
        if ("root_access".equals(key)) {
            new RootTerminalTask(this,
                    (ActionBarActivity) getActivity(),
                    sharedPreferences.getBoolean(key, false))
                    .execute();

        }
    }
}
