// Stand-in for Facebook Audience Network's Ad (an ad service, not rebuilt): what a listener is told about.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();
}
