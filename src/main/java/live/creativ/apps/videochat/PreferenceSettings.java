/*
 * Stores string values in one Android SharedPreferences file named after TAG, each under a fixed
 * key held in a public String field, and reads them back. Every setter writes through the single
 * editor made in the constructor and commits at once, so the value is visible to any reader of the
 * same file when the setter returns. Every getter reads from sp and falls back to adid when its
 * key is absent. The keys come in fb_ and g_ families. Each family has a Reward key and ten slots,
 * an unnumbered one and 1 to 9, for Full, Native and banner. clearSession wipes the whole file,
 * after which each getter returns the fallback again.
 */
package live.creativ.apps.videochat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Caches no values; every read goes straight to sp. Two instances built from the same Context
 * therefore see each other's commits, since getSharedPreferences returns the same object for a
 * given name within a process.
 */
public class PreferenceSettings {
    /**
     * Serves as the preferences file name in the constructor, not as a log tag. Reassigning it
     * after construction has no effect, while changing its initial value points new instances at a
     * different file.
     */
    public String TAG = "Random Chat";
    /**
     * One editor is shared by every setter and by clearSession. Each of them commits right after
     * its change, so no pending edit carries over into the next call.
     */
    public android.content.SharedPreferences.Editor editor;
    /**
     * Read side of the same file; getters query it directly instead of keeping a copy.
     */
    public android.content.SharedPreferences sp;
    /**
     * Fallback for every getter when its key has no stored value. The field is public and mutable,
     * so reassigning it changes what all later getters return for missing keys without touching
     * stored data.
     */
    public String adid = "";

    /**
     * The field value is the key name, and a setter and its getter must use the same field.
     * Because the fields are public and non-final, reassigning one redirects both methods to a
     * different entry. For example, setting fb_Full to "x" makes getFb_Full return the fallback
     * until something is stored under "x".
     */
    public String fb_Reward = "fb_Reward";
    public String g_Reward ="g_Reward";
    public String fb_Full = "fb_Full";
    public String fb_Native = "fb_Native";
    public String fb_banner = "fb_banner";

    /**
     * Numbered variants 1 to 9 follow the same pattern as the unnumbered keys. Each is an
     * independent entry, so writing fb_Full1 leaves fb_Full untouched.
     */
    public String fb_Full1 = "fb_Full1";
    public String fb_Native1 = "fb_Native1";
    public String fb_banner1 = "fb_banner1";
    public String fb_Full2 = "fb_Full2";
    public String fb_Native2 = "fb_Native2";
    public String fb_banner2 = "fb_banner2";
    public String fb_Full3 = "fb_Full3";
    public String fb_Native3 = "fb_Native3";
    public String fb_banner3 = "fb_banner3";

    public String fb_Full4 = "fb_Full4";
    public String fb_Native4 = "fb_Native4";
    public String fb_banner4 = "fb_banner4";

    public String fb_Full5 = "fb_Full5";
    public String fb_Native5 = "fb_Native5";
    public String fb_banner5 = "fb_banner5";

    public String fb_Full6 = "fb_Full6";
    public String fb_Native6 = "fb_Native6";
    public String fb_banner6 = "fb_banner6";

    public String fb_Full7 = "fb_Full7";
    public String fb_Native7 = "fb_Native7";
    public String fb_banner7 = "fb_banner7";

    public String fb_Full8 = "fb_Full8";
    public String fb_Native8 = "fb_Native8";
    public String fb_banner8 = "fb_banner8";

    public String fb_Full9 = "fb_Full9";
    public String fb_Native9 = "fb_Native9";
    public String fb_banner9 = "fb_banner9";

    /**
     * The g_ family mirrors the fb_ family key for key, using distinct strings, so the two
     * families never overwrite each other.
     */
    public String g_Full = "g_Full";
    public String g_Native = "g_Native";
    public String g_banner = "g_banner";
    public String g_Full1 = "g_Full1";
    public String g_Native1 = "g_Native1";
    public String g_banner1 = "g_banner1";
    public String g_Full2 = "g_Full2";
    public String g_Native2 = "g_Native2";
    public String g_banner2 = "g_banner2";
    public String g_Full3 = "g_Full3";
    public String g_Native3 = "g_Native3";
    public String g_banner3 = "g_banner3";

    public String g_Full4 = "g_Full4";
    public String g_Native4 = "g_Native4";
    public String g_banner4 = "g_banner4";

    public String g_Full5 = "g_Full5";
    public String g_Native5 = "g_Native5";
    public String g_banner5 = "g_banner5";

    public String g_Full6 = "g_Full6";
    public String g_Native6 = "g_Native6";
    public String g_banner6 = "g_banner6";

    public String g_Full7 = "g_Full7";
    public String g_Native7 = "g_Native7";
    public String g_banner7 = "g_banner7";

    public String g_Full8 = "g_Full8";
    public String g_Native8 = "g_Native8";
    public String g_banner8 = "g_banner8";

    public String g_Full9 = "g_Full9";
    public String g_Native9 = "g_Native9";
    public String g_banner9 = "g_banner9";

    /**
     * Both sp and editor are assigned here, before any other method can run. A null ctx throws
     * NullPointerException on the next line, so no half-built instance escapes.
     */
    public PreferenceSettings(Context ctx) {
        // Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app alone.
        sp = ctx.getSharedPreferences(TAG, 0);
        // Taken once and reused. Each commit applies and clears its pending changes, so reusing
        // the editor across calls does not replay earlier puts.
        editor = sp.edit();
    }

    /**
     * Removes every entry in the file, including keys not declared in this class, after which each
     * getter returns adid. The key fields and adid themselves are unchanged.
     */
    public void clearSession() {
        // clear only marks the file for wiping; nothing changes in sp or on disk until the commit
        // on the next line.
        editor.clear();
        // commit writes synchronously and blocks the calling thread until the write finishes.
        editor.commit();
    }


    /**
     * Has the same shape as every setter here: putString, then commit, in one chain. Passing null
     * removes the key instead of storing null, so the matching getter then returns adid.
     */
    public void setFb_Reward(String v) {
        editor.putString(fb_Reward, v).commit();
    }

    /**
     * The g_Reward entry is separate from fb_Reward; writing one leaves the other as it was.
     */
    public void setg_Reward(String v) {
        editor.putString(g_Reward, v).commit();
    }
    /**
     * Example: setFb_Full("abc") stores "abc" under key "fb_Full", and getFb_Full then returns
     * "abc" until another set, a null set or clearSession.
     */
    public void setFb_Full(String v) {
        editor.putString(fb_Full, v).commit();
    }

    /**
     * Every getter returns the stored string for its key, or the current adid if the key is
     * missing. A non-string entry under the same key makes getString throw ClassCastException.
     */
    public String getFb_Reward() {
        return sp.getString(fb_Reward,adid);
    }
    public String getg_Reward() {
        return sp.getString(g_Reward,adid);
    }
    public String getFb_Full() {
        return sp.getString(fb_Full,adid);
    }
    /**
     * Like every setter, this runs a full synchronous write, so a caller storing many keys pays
     * for one disk write per call.
     */
    public void setFb_banner(String v) {
        editor.putString(fb_banner, v).commit();
    }

    public String getFb_banner() {
        return sp.getString(fb_banner,adid);
    }
    public void setFb_Native(String v) {
        editor.putString(fb_Native, v).commit();
    }

    public String getFb_Native() {
        return sp.getString(fb_Native,adid);
    }

    /**
     * Slot 1 of the Full, Native and banner triple. Each numbered slot has its own setter and
     * getter, which behave like the unnumbered ones.
     */
    public void setFb_Full1(String v) {
        editor.putString(fb_Full1, v).commit();
    }

    public String getFb_Full1() {
        return sp.getString(fb_Full1,adid);
    }

    public void setFb_Native1(String v) {
        editor.putString(fb_Native1, v).commit();
    }

    public String getFb_Native1() {
        return sp.getString(fb_Native1,adid);
    }
    public void setFb_banner1(String v) {
        editor.putString(fb_banner1, v).commit();
    }

    public String getFb_banner1() {
        return sp.getString(fb_banner1,adid);
    }

    public void setFb_Full2(String v) {
        editor.putString(fb_Full2, v).commit();
    }

    public String getFb_Full2() {
        return sp.getString(fb_Full2,adid);
    }
    public void setFb_Native2(String v) {
        editor.putString(fb_Native2, v).commit();
    }

    public String getFb_Native2() {
        return sp.getString(fb_Native2,adid);
    }

    public void setFb_banner2(String v) {
        editor.putString(fb_banner2, v).commit();
    }

    public String getFb_banner2() {
        return sp.getString(fb_banner2,adid);
    }
    public void setFb_Full3(String v) {
        editor.putString(fb_Full3, v).commit();
    }

    public String getFb_Full3() {
        return sp.getString(fb_Full3,adid);
    }
    public void setFb_Native3(String v) {
        editor.putString(fb_Native3, v).commit();
    }

    public String getFb_Native3() {
        return sp.getString(fb_Native3,adid);
    }
    public void setFb_banner3(String v) {
        editor.putString(fb_banner3, v).commit();
    }

    public String getFb_banner3() {
        return sp.getString(fb_banner3,adid);
    }


    /**
     * Slot 4, again independent of the other slots. clearSession is the only method here that
     * resets more than one slot at once.
     */
    public void setFb_Full4(String v) {
        editor.putString(fb_Full4, v).commit();
    }

    public String getFb_Full4() {
        return sp.getString(fb_Full4,adid);
    }
    public void setFb_Native4(String v) {
        editor.putString(fb_Native4, v).commit();
    }

    public String getFb_Native4() {
        return sp.getString(fb_Native4,adid);
    }
    public void setFb_banner4(String v) {
        editor.putString(fb_banner4, v).commit();
    }

    public String getFb_banner4() {
        return sp.getString(fb_banner4,adid);
    }

    public void setFb_Full5(String v) {
        editor.putString(fb_Full5, v).commit();
    }

    public String getFb_Full5() {
        return sp.getString(fb_Full5,adid);
    }
    public void setFb_Native5(String v) {
        editor.putString(fb_Native5, v).commit();
    }

    public String getFb_Native5() {
        return sp.getString(fb_Native5,adid);
    }
    public void setFb_banner5(String v) {
        editor.putString(fb_banner5, v).commit();
    }

    public String getFb_banner5() {
        return sp.getString(fb_banner5,adid);
    }

    /**
     * A stored value can equal adid, so a getter's result alone does not show whether its key
     * exists; sp.contains would tell.
     */
    public void setFb_Full6(String v) {
        editor.putString(fb_Full6, v).commit();
    }

    public String getFb_Full6() {
        return sp.getString(fb_Full6,adid);
    }

    public void setFb_Native6(String v) {
        editor.putString(fb_Native6, v).commit();
    }

    public String getFb_Native6() {
        return sp.getString(fb_Native6,adid);
    }
    public void setFb_banner6(String v) {
        editor.putString(fb_banner6, v).commit();
    }

    public String getFb_banner6() {
        return sp.getString(fb_banner6,adid);
    }


    public void setFb_Full7(String v) {
        editor.putString(fb_Full7, v).commit();
    }

    public String getFb_Full7() {
        return sp.getString(fb_Full7,adid);
    }

    public void setFb_Native7(String v) {
        editor.putString(fb_Native7, v).commit();
    }

    public String getFb_Native7() {
        return sp.getString(fb_Native7,adid);
    }
    public void setFb_banner7(String v) {
        editor.putString(fb_banner7, v).commit();
    }

    public String getFb_banner7() {
        return sp.getString(fb_banner7,adid);
    }


    public void setFb_Full8(String v) {
        editor.putString(fb_Full8, v).commit();
    }

    public String getFb_Full8() {
        return sp.getString(fb_Full8,adid);
    }
    public void setFb_Native8(String v) {
        editor.putString(fb_Native8, v).commit();
    }

    public String getFb_Native8() {
        return sp.getString(fb_Native8,adid);
    }
    public void setFb_banner8(String v) {
        editor.putString(fb_banner8, v).commit();
    }

    public String getFb_banner8() {
        return sp.getString(fb_banner8,adid);
    }

    /**
     * Slot 9 is the last fb_ slot. Adding a tenth needs a new key field plus its own setter and
     * getter.
     */
    public void setFb_Full9(String v) {
        editor.putString(fb_Full9, v).commit();
    }

    public String getFb_Full9() {
        return sp.getString(fb_Full9,adid);
    }
    public void setFb_Native9(String v) {
        editor.putString(fb_Native9, v).commit();
    }

    public String getFb_Native9() {
        return sp.getString(fb_Native9,adid);
    }

    public void setFb_banner9(String v) {
        editor.putString(fb_banner9, v).commit();
    }

    public String getFb_banner9() {
        return sp.getString(fb_banner9,adid);
    }


    /**
     * The g_ accessors start here. They work exactly like the fb_ ones but use the g_ keys, so fb_
     * and g_ values with the same suffix are stored side by side.
     */
    public void setg_Full(String v) {
        editor.putString(g_Full, v).commit();
    }

    public String getg_Full() {
        return sp.getString(g_Full,adid);
    }
    public void setg_Native(String v) {
        editor.putString(g_Native, v).commit();
    }

    public String getg_Native() {
        return sp.getString(g_Native,adid);
    }
    public void setg_banner(String v) {
        editor.putString(g_banner, v).commit();
    }

    public String getg_banner() {
        return sp.getString(g_banner,adid);
    }

    /**
     * Example: setg_Full1("x") makes getg_Full1() return "x", while getFb_Full1() still returns
     * whatever "fb_Full1" holds, or adid.
     */
    public void setg_Full1(String v) {
        editor.putString(g_Full1, v).commit();
    }

    public String getg_Full1() {
        return sp.getString(g_Full1,adid);
    }
    public void setg_Native1(String v) {
        editor.putString(g_Native1, v).commit();
    }

    public String getg_Native1() {
        return sp.getString(g_Native1,adid);
    }
    public void setg_banner1(String v) {
        editor.putString(g_banner1, v).commit();
    }

    public String getg_banner1() {
        return sp.getString(g_banner1,adid);
    }
    public void setg_Full2(String v) {
        editor.putString(g_Full2, v).commit();
    }

    public String getg_Full2() {
        return sp.getString(g_Full2,adid);
    }

    public void setg_Native2(String v) {
        editor.putString(g_Native2, v).commit();
    }

    public String getg_Native2() {
        return sp.getString(g_Native2,adid);
    }

    public void setg_banner2(String v) {
        editor.putString(g_banner2, v).commit();
    }

    public String getg_banner2() {
        return sp.getString(g_banner2,adid);
    }
    public void setg_Full3(String v) {
        editor.putString(g_Full3, v).commit();
    }

    public String getg_Full3() {
        return sp.getString(g_Full3,adid);
    }
    public void setg_Native3(String v) {
        editor.putString(g_Native3, v).commit();
    }

    public String getg_Native3() {
        return sp.getString(g_Native3,adid);
    }

    public void setg_banner3(String v) {
        editor.putString(g_banner3, v).commit();
    }

    public String getg_banner3() {
        return sp.getString(g_banner3,adid);
    }


    /**
     * Slot 4 of the g_ family. Values survive a process restart because commit writes them to the
     * file.
     */
    public void setg_Full4(String v) {
        editor.putString(g_Full4, v).commit();
    }

    public String getg_Full4() {
        return sp.getString(g_Full4,adid);
    }
    public void setg_Native4(String v) {
        editor.putString(g_Native4, v).commit();
    }

    public String getg_Native4() {
        return sp.getString(g_Native4,adid);
    }
    public void setg_banner4(String v) {
        editor.putString(g_banner4, v).commit();
    }

    public String getg_banner4() {
        return sp.getString(g_banner4,adid);
    }
    public void setg_Full5(String v) {
        editor.putString(g_Full5, v).commit();
    }

    public String getg_Full5() {
        return sp.getString(g_Full5,adid);
    }
    public void setg_Native5(String v) {
        editor.putString(g_Native5, v).commit();
    }

    public String getg_Native5() {
        return sp.getString(g_Native5,adid);
    }
    public void setg_banner5(String v) {
        editor.putString(g_banner5, v).commit();
    }

    public String getg_banner5() {
        return sp.getString(g_banner5,adid);
    }

    public void setg_Full6(String v) {
        editor.putString(g_Full6, v).commit();
    }

    public String getg_Full6() {
        return sp.getString(g_Full6,adid);
    }

    public void setg_Native6(String v) {
        editor.putString(g_Native6, v).commit();
    }

    public String getg_Native6() {
        return sp.getString(g_Native6,adid);
    }
    public void setg_banner6(String v) {
        editor.putString(g_banner6, v).commit();
    }

    public String getg_banner6() {
        return sp.getString(g_banner6,adid);
    }
    /**
     * Slot 7. A getter called before any setter, or after clearSession, returns adid.
     */
    public void setg_Full7(String v) {
        editor.putString(g_Full7, v).commit();
    }

    public String getg_Full7() {
        return sp.getString(g_Full7,adid);
    }
    public void setg_Native7(String v) {
        editor.putString(g_Native7, v).commit();
    }

    public String getg_Native7() {
        return sp.getString(g_Native7,adid);
    }
    public void setg_banner7(String v) {
        editor.putString(g_banner7, v).commit();
    }

    public String getg_banner7() {
        return sp.getString(g_banner7,adid);
    }
    public void setg_Full8(String v) {
        editor.putString(g_Full8, v).commit();
    }

    public String getg_Full8() {
        return sp.getString(g_Full8,adid);
    }
    public void setg_Native8(String v) {
        editor.putString(g_Native8, v).commit();
    }

    public String getg_Native8() {
        return sp.getString(g_Native8,adid);
    }

    public void setg_banner8(String v) {
        editor.putString(g_banner8, v).commit();
    }

    public String getg_banner8() {
        return sp.getString(g_banner8,adid);
    }
    /**
     * Slot 9 closes the g_ family and mirrors setFb_Full9 with the g_Full9 key.
     */
    public void setg_Full9(String v) {
        editor.putString(g_Full9, v).commit();
    }

    public String getg_Full9() {
        return sp.getString(g_Full9,adid);
    }
    public void setg_Native9(String v) {
        editor.putString(g_Native9, v).commit();
    }

    public String getg_Native9() {
        return sp.getString(g_Native9,adid);
    }
    public void setg_banner9(String v) {
        editor.putString(g_banner9, v).commit();
    }

    /**
     * Last accessor. Like the rest, it reads only its own key, g_banner9, and leaves the file
     * unchanged.
     */
    public String getg_banner9() {
        return sp.getString(g_banner9,adid);
    }

}
