/*
 * Shows a short toast for a string resource id through the Application context, so callers need no
 * Context of their own.
 */
package live.creativ.apps.videochat.core.utils;

import android.widget.Toast;

import live.creativ.apps.videochat.core.CAPPCoreApp;

public class CAPPToaster {
    public static void shortToast(int text) {
        Toast.makeText(CAPPCoreApp.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
