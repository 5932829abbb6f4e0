// Stand-in for the licence checker: always refuses (b(561), "not licensed") on the main thread.
package com.google.android.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i {
    public i(Context context, t policy, String publicKey) {
    }

    public void a(final m callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.b(561);
            }
        });
    }
}
