// Stand-in for the OneSignal push SDK (its POM can't be resolved here): startInit(context).init()
// marks the SDK initialised for the application; no push server is reached.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    private static Context appContext;

    public static Builder startInit(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public void init() {
            appContext = context;
        }
    }
}
