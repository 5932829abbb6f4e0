// Stand-in for the analytics event hit builder.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class h {
    private final Map<String, String> hit = new HashMap<>();

    public h() {
        hit.put("&t", "event");
    }

    public h a(String category) {
        hit.put("&ec", category);
        return this;
    }

    public h b(String action) {
        hit.put("&ea", action);
        return this;
    }

    public h c(String label) {
        hit.put("&el", label);
        return this;
    }

    public Map<String, String> a() {
        return hit;
    }
}
