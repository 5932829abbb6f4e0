// Stand-in for the ad banner view: an empty view that logs loads; no real ad shows.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(b_2 request) {
        Log.i("AdView", "load banner ad");
    }

    public void a() {
        Log.i("AdView", "destroy");
    }
}
