// Stand-in for the licence obfuscator: no cipher, keeps nothing.
package com.google.android.a.a;

public class a_2 {
    public a_2(byte[] salt, String packageName, String deviceId) {
    }
}
