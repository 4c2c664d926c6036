/*
 * Publishes the running Application through a static getter that is set in onCreate. Before that,
 * getInstance() returns null, which the prefs and toast helpers would hit.
 */
package live.creativ.apps.videochat.core;

import android.app.Application;

/**
 * Base Application: keeps the running instance for the core helpers that have no Context of their own.
 */
public class CAPPCoreApp extends Application {
    private static CAPPCoreApp instance;

    public static CAPPCoreApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
