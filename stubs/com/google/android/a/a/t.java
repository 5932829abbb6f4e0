// Stand-in for the licence policy: holds nothing, the checker below never allows.
package com.google.android.a.a;

import android.content.Context;

public class t {
    public t(Context context, a_2 obfuscator) {
    }
}
