// Stand-in for the play-services precondition helper: a not-null check.
package com.google.android.gms.common.internal;

public class ar {
    public static <T> T a(T ref, Object message) {
        if (ref == null)
            throw new NullPointerException(String.valueOf(message));
        return ref;
    }
}
