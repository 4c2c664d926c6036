// Stand-in for Facebook Audience Network's InterstitialAd (an ad service, not rebuilt).
// With no ad server, loadAd() reports a failure on the main looper to the listener set by then.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdError.reportLater(this, () -> listener);
    }

    // Nothing was ever loaded, so there is nothing to show.
    public boolean show() {
        return false;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
