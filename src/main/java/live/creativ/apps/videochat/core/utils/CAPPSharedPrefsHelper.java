/*
 * A lazily created singleton over one private preferences file, reached through CAPPCoreApp, so it
 * works only after the Application's onCreate. save and get handle plain string pairs. A QBUser is
 * stored field by field under fixed keys and rebuilt by getQbUser, which returns null until both a
 * login and a password are stored.
 */
package live.creativ.apps.videochat.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.users.model.QBUser;

import java.util.Arrays;

import live.creativ.apps.videochat.core.CAPPCoreApp;

/**
 * Keeps plain values and the signed-up QuickBlox user in the app's SharedPreferences.
 */
public class CAPPSharedPrefsHelper {
    private static final String SHARED_PREFS_NAME = "qb";
    private static final String QB_USER_ID = "qb_user_id";
    private static final String QB_USER_LOGIN = "qb_user_login";
    private static final String QB_USER_PASSWORD = "qb_user_password";
    private static final String QB_USER_FULL_NAME = "qb_user_full_name";
    private static final String QB_USER_TAGS = "qb_user_tags";

    private static CAPPSharedPrefsHelper instance;

    public static synchronized CAPPSharedPrefsHelper getInstance() {
        if (instance == null) {
            instance = new CAPPSharedPrefsHelper();
        }
        return instance;
    }

    /**
     * The preferences are looked up on every call instead of being cached, so the helper never
     * holds a Context of its own.
     */
    private SharedPreferences prefs() {
        return CAPPCoreApp.getInstance().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void save(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String get(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /**
     * Tags are stored as one comma-joined string. For example, tags [a, b] are stored as "a,b" and
     * split back into two entries by getQbUser.
     */
    public void saveQbUser(QBUser qbUser) {
        prefs().edit()
                .putInt(QB_USER_ID, qbUser.getId())
                .putString(QB_USER_LOGIN, qbUser.getLogin())
                .putString(QB_USER_PASSWORD, qbUser.getPassword())
                .putString(QB_USER_FULL_NAME, qbUser.getFullName())
                .putString(QB_USER_TAGS, TextUtils.join(",", qbUser.getTags()))
                .apply();
    }

    /**
     * Only login and password are required here; the id, full name and tags are not checked and
     * are read with defaults.
     */
    public boolean hasQbUser() {
        return prefs().contains(QB_USER_LOGIN) && prefs().contains(QB_USER_PASSWORD);
    }

    public QBUser getQbUser() {
        if (!hasQbUser()) {
            return null;
        }
        SharedPreferences prefs = prefs();
        QBUser user = new QBUser();
        user.setId(prefs.getInt(QB_USER_ID, 0));
        user.setLogin(prefs.getString(QB_USER_LOGIN, null));
        user.setPassword(prefs.getString(QB_USER_PASSWORD, null));
        user.setFullName(prefs.getString(QB_USER_FULL_NAME, null));
        StringifyArrayList<String> tags = new StringifyArrayList<>();
        // TextUtils.split returns an empty array for an empty string, so a user stored with no
        // tags reads back with an empty tag list.
        tags.addAll(Arrays.asList(TextUtils.split(prefs.getString(QB_USER_TAGS, ""), ",")));
        user.setTags(tags);
        return user;
    }
}
