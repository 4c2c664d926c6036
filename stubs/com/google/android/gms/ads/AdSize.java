// Stand-in for Google Mobile Ads' AdSize (an ad service, not rebuilt).
package com.google.android.gms.ads;

public enum AdSize {
    LARGE_BANNER, SMART_BANNER
}
