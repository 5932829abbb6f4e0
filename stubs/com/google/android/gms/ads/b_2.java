// Stand-in for the ad request: carries nothing.
package com.google.android.gms.ads;

public class b_2 {
}
