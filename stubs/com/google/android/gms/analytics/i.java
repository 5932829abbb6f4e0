// Stand-in for the analytics exception hit builder.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class i {
    private final Map<String, String> hit = new HashMap<>();

    public i() {
        hit.put("&t", "exception");
    }

    public i a(String description) {
        hit.put("&exd", description);
        return this;
    }

    public i a(boolean fatal) {
        hit.put("&exf", fatal ? "1" : "0");
        return this;
    }

    public Map<String, String> a() {
        return hit;
    }
}
