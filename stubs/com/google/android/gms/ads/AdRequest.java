// Stand-in for Google Mobile Ads' AdRequest: an empty request.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    // With no ad server nothing loads: an empty ad unit id is an invalid request, any other a network error.
    static int failureFor(String adUnitId) {
        return adUnitId == null || adUnitId.isEmpty() ? ERROR_CODE_INVALID_REQUEST : ERROR_CODE_NETWORK_ERROR;
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
