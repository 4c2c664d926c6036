// Stand-in for Facebook Audience Network's AdError: why an ad failed to load.
package com.facebook.ads;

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

    // With no ad server there is nothing to load: an empty placement gets no fill, any other no network.
    static AdError noServer(String placementId) {
        return placementId == null || placementId.isEmpty()
                ? new AdError(NO_FILL_ERROR_CODE, "No placement id")
                : new AdError(NETWORK_ERROR_CODE, "No ad server for placement " + placementId);
    }
}
