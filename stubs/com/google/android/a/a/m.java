// Stand-in for the licence-check callback interface.
package com.google.android.a.a;

public interface m {
    void a(int reason);

    void b(int reason);

    void c(int errorCode);
}
