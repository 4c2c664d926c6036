// Stand-in for the Bungee transition library (not served): split() applies a transition to the
// activity with the framework's own animations.
package spencerstudios.com.bungeelib;

import android.app.Activity;
import android.content.Context;

public class Bungee {
    /**
     * Plain fade here, not Bungee's split animation.
     */
    public static void split(Context context) {
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
