/*
 * Persists two int flags, permission and privacy-policy acceptance, each in its own
 * SharedPreferences file under the key "value". The getters return 0 when nothing is stored or the
 * read throws, and the setters write with apply.
 */
package live.creativ.apps.videochat;

import android.content.Context;
import android.content.SharedPreferences;

public class Constant {
    public  static  final String PERMISSION = "permission_key";
    public  static  final String PRIVACY_POLICY = "setapi_key";
    public static int getPermission(Context ctx) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(PERMISSION, Context.MODE_PRIVATE);
            return prefs.getInt("value", 0);
        } catch (Exception ex) {
        }
        return 0;
    }
    public static int getPrivacyPolicy(Context ctx) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(PRIVACY_POLICY, Context.MODE_PRIVATE);

            return prefs.getInt("value", 0);
        } catch (Exception ex) {
        }
        return 0;
    }
    public static void setPermission(Context ctx, int value)
    {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(PERMISSION, Context.MODE_PRIVATE).edit();
        editor.putInt("value", value);
        // apply writes to disk in the background, but a getter in the same process sees the new
        // value at once.
        editor.apply();
    }
    public static void setPrivacyPolicy(Context ctx, int value)
    {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(PRIVACY_POLICY, Context.MODE_PRIVATE).edit();
        editor.putInt("value", value);
        editor.apply();
    }
}
