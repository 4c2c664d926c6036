package live.creativ.apps.videochat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Each flag lives in its own SharedPreferences file under the key "value". Reads return 0 when the
 * value is unset or the read throws.
 */
public class Constant {
    public  static  final String NATIVE = "permission_key";
    public  static  final String PRIVACYPOLOCY = "setapi_key";
    public static int getPermission(Context ctx) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(NATIVE, Context.MODE_PRIVATE);
            return prefs.getInt("value", 0);
        } catch (Exception ex) {
        }
        return 0;
    }
    public static int getprivacypolocy(Context ctx) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(PRIVACYPOLOCY, Context.MODE_PRIVATE);

            return prefs.getInt("value", 0);
        } catch (Exception ex) {
        }
        return 0;
    }
    public static void setPermission(Context ctx, int purchased)
    {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(NATIVE, Context.MODE_PRIVATE).edit();
        editor.putInt("value", purchased);
        // apply() writes to disk in the background, but the new value is visible to reads at once.
        editor.apply();
    }
    public static void setprivacypolocy(Context ctx, int purchased)
    {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(PRIVACYPOLOCY, Context.MODE_PRIVATE).edit();
        editor.putInt("value", purchased);
        editor.apply();
    }
}
