// Stand-in for the analytics tracker: logs each hit with the current screen, sends nothing.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private String screen;

    public void setScreenName(String screenName) {
        screen = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i("Analytics", "screen=" + screen + " " + hit);
    }
}
