// Stand-in for the analytics service: hands out a tracker that logs its hits.
package com.google.android.gms.analytics;

import android.content.Context;

public class c {
    public static c a(Context context) {
        return new c();
    }

    public n a(int xmlResId) {
        return new n();
    }
}
