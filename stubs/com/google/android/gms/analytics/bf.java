// Stand-in for the analytics parameter names: custom dimension and custom metric keys.
package com.google.android.gms.analytics;

public class bf {
    public static String e(int index) {
        return "cd" + index;
    }

    public static String f(int index) {
        return "cm" + index;
    }
}
