/*
 * Keeps whatever Context the constructor receives in a public field and does nothing else.
 */
package live.creativ.apps.videochat.util;

import android.content.Context;

/**
 * Holds the application context for rewarded ads.
 */
public class CAPPRewardAdMobModel {
    public Context context;

    public CAPPRewardAdMobModel(Context context) {
        this.context = context;
    }
}
