// Stand-in for the interstitial ad: tracks loaded state and logs; no real ad shows.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class f {
    private String unitId;
    private boolean loaded;

    public f(Context context) {
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(b_2 request) {
        loaded = true;
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        Log.i("InterstitialAd", "show " + unitId);
        loaded = false;
    }
}
