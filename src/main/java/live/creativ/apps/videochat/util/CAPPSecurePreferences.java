/*
 * Static typed getters and setters over the private "secure_prefs" file, keyed by the public
 * constants. Each call looks the file up again from the Context it is given. Writes use apply(),
 * so a value is readable at once and reaches disk later.
 */
package live.creativ.apps.videochat.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device's login state, kept in one private SharedPreferences file.
 */
public class CAPPSecurePreferences {
    public static final String ANDROID_ID = "android_id";
    public static final String USER_ID = "user_id";
    public static final String IS_LOGIN = "is_login";
    public static final String BUSY = "busy";
    /**
     * COIN is written as a string, for example "0", so it must be read with getPreference.
     * getPreferenceInt would throw ClassCastException on a string value.
     */
    public static final String COIN = "coin";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE);
    }

    public static void setPreference(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getPreference(String key, String defValue, Context context) {
        return prefs(context).getString(key, defValue);
    }

    public static void setPreferenceInt(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getPreferenceInt(String key, int defValue, Context context) {
        return prefs(context).getInt(key, defValue);
    }

    public static void setPreferenceBoolean(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getPreferenceBoolean(String key, boolean defValue, Context context) {
        return prefs(context).getBoolean(key, defValue);
    }
}
