// Stand-in for the support-library preference fragment: the framework's own (hidden) preference
// API shown in a ListView, saved to the default shared preferences.
package android.support.v4.d;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class a_2 extends Fragment {
    private PreferenceManager manager;
    private PreferenceScreen screen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = new PreferenceManager(getActivity(), 100);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ListView(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        screen.bind((ListView) view);
    }

    public void a(int xmlResId) {
        screen = manager.inflateFromResource(getActivity(), xmlResId, screen);
    }

    public PreferenceManager b() {
        return manager;
    }

    public PreferenceScreen a() {
        return screen;
    }
}
