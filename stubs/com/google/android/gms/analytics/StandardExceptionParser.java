// Stand-in for the analytics exception parser: a short description from the first stack frame.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.Collection;

public class StandardExceptionParser {
    public StandardExceptionParser(Context context, Collection<String> packages) {
    }

    public String getDescription(String threadName, Throwable t) {
        String s = t.getClass().getSimpleName();
        StackTraceElement[] trace = t.getStackTrace();
        if (trace.length > 0) {
            StackTraceElement e = trace[0];
            s += " (@" + e.getClassName() + ":" + e.getMethodName() + ":" + e.getLineNumber() + ")";
        }
        return s + " {" + threadName + "}";
    }
}
