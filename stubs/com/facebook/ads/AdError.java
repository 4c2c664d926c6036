// Stand-in for Facebook Audience Network's AdError: why an ad failed to load.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdError {
    public static final int NETWORK_ERROR_CODE = 1000;
    public static final int NO_FILL_ERROR_CODE = 1001;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    // With no ad server nothing loads: on the main looper, the listener set by then hears that an
    // empty placement got no fill and any other found no network.
    static void reportLater(Ad ad, Supplier<? extends AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String placementId = ad.getPlacementId();
            AdListener current = listener.get();
            if (current != null) {
                current.onError(ad, placementId == null || placementId.isEmpty()
                        ? new AdError(NO_FILL_ERROR_CODE, "No placement id")
                        : new AdError(NETWORK_ERROR_CODE, "No ad server for placement " + placementId));
            }
        });
    }
}
