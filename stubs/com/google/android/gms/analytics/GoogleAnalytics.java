// Stand-in for the analytics service: hands out a tracker that logs its hits.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public Tracker newTracker(int xmlResId) {
        return new Tracker();
    }
}
