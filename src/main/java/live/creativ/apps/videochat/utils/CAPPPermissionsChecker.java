/*
 * Checks runtime permissions against the stored Context. lacksPermissions returns true as soon as
 * one permission is denied, and false when all are granted or none are passed.
 */
package live.creativ.apps.videochat.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class CAPPPermissionsChecker {
    private final Context context;

    public CAPPPermissionsChecker(Context context) {
        this.context = context;
    }

    public boolean lacksPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
