// Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not rebuilt).
// With no ad server, loadAd() reports a failure on the main looper to the listener set by then.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        // A missing ad unit id is reported here as an invalid request, while Google Mobile Ads'
        // InterstitialAd throws IllegalStateException from loadAd.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(AdRequest.failureFor(adUnitId));
            }
        });
    }

    // Nothing was ever loaded, so there is nothing to show.
    public void show() {
    }
}
