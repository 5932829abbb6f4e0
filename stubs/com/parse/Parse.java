// Stand-in for the Parse house-banner service: setup is a no-op, there is no server.
package com.parse;

import android.content.Context;

public class Parse {
    public static void enableLocalDatastore(Context context) {
    }

    public static void initialize(Context context, String applicationId, String clientKey) {
    }
}
