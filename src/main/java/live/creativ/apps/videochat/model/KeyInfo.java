/*
 * Holds one application's name, two reward strings and six families of key strings. Each family
 * has nine slots: one without a suffix, then suffixes 2 to 9. Values go in all at once through the
 * 57-argument constructor, one at a time through the setters, or straight into the public fields,
 * and come back out through the getters or the same fields. No method checks, trims or copies a
 * value, so whatever a caller stores, including null or an empty string, is exactly what a later
 * read returns. The class keeps no other state and needs no order of calls.
 */
package live.creativ.apps.videochat.model;

/**
 * The class does not override equals or hashCode, so two instances holding identical strings are
 * still unequal and hash apart.
 */
public class KeyInfo {

    /**
     * All 57 fields are public and grouped by family in this declaration: every full key, then
     * every native key, then every banner key. That is not the order in which the full constructor
     * takes them. Any field never assigned stays null.
     */
    public String appName,fbReward,gReward,fbFullKey,fbFullKey2,fbFullKey3,fbFullKey4,fbFullKey5,fbFullKey6,fbFullKey7,fbFullKey8,fbFullKey9,gFullKey,gFullKey2,gFullKey3,gFullKey4,gFullKey5,gFullKey6,gFullKey7,gFullKey8,gFullKey9,fbNativeKey,fbNativeKey2,fbNativeKey3,fbNativeKey4,fbNativeKey5,fbNativeKey6,fbNativeKey7,fbNativeKey8,fbNativeKey9,fbBannerKey,fbBannerKey2,fbBannerKey3,fbBannerKey4,fbBannerKey5,fbBannerKey6,fbBannerKey7,fbBannerKey8,fbBannerKey9,gNativeKey,gNativeKey2,gNativeKey3,gNativeKey4,gNativeKey5,gNativeKey6,gNativeKey7,gNativeKey8,gNativeKey9,gBannerKey,gBannerKey2,gBannerKey3,gBannerKey4,gBannerKey5,gBannerKey6,gBannerKey7,gBannerKey8,gBannerKey9;

    /**
     * Leaves every field null, so an instance built this way must be filled through the setters or
     * the public fields before any getter returns something other than null.
     */
    public KeyInfo() {
    }

    /**
     * Parameters run appName, fbReward, gReward, then for slots 1 to 9 the fb full, native and
     * banner key of that slot, then the same nine triples for g. For example, the fifth argument
     * lands in fbNativeKey and the seventh in fbFullKey2, whereas in the field list fbFullKey2
     * directly follows fbFullKey. Every parameter is a String, so the compiler cannot catch a
     * swapped pair; callers must follow this parameter order exactly.
     */
    public KeyInfo(String appName, String fbReward, String gReward, String fbFullKey, String fbNativeKey, String fbBannerKey, String fbFullKey2, String fbNativeKey2, String fbBannerKey2, String fbFullKey3, String fbNativeKey3, String fbBannerKey3, String fbFullKey4, String fbNativeKey4, String fbBannerKey4, String fbFullKey5, String fbNativeKey5, String fbBannerKey5, String fbFullKey6, String fbNativeKey6, String fbBannerKey6, String fbFullKey7, String fbNativeKey7, String fbBannerKey7, String fbFullKey8, String fbNativeKey8, String fbBannerKey8, String fbFullKey9, String fbNativeKey9, String fbBannerKey9, String gFullKey, String gNativeKey, String gBannerKey, String gFullKey2, String gNativeKey2, String gBannerKey2, String gFullKey3, String gNativeKey3, String gBannerKey3, String gFullKey4, String gNativeKey4, String gBannerKey4, String gFullKey5, String gNativeKey5, String gBannerKey5, String gFullKey6, String gNativeKey6, String gBannerKey6, String gFullKey7, String gNativeKey7, String gBannerKey7, String gFullKey8, String gNativeKey8, String gBannerKey8, String gFullKey9, String gNativeKey9, String gBannerKey9) {
        // Each statement stores the reference of the same-named parameter. No field depends on
        // another, so the order of these assignments has no effect on the result.
        this.appName = appName;
        this.fbReward = fbReward;
        this.gReward = gReward;
        this.fbFullKey = fbFullKey;
        this.fbNativeKey = fbNativeKey;
        this.fbBannerKey = fbBannerKey;
        this.fbFullKey2 = fbFullKey2;
        this.fbNativeKey2 = fbNativeKey2;
        this.fbBannerKey2 = fbBannerKey2;
        this.fbFullKey3 = fbFullKey3;
        this.fbNativeKey3 = fbNativeKey3;
        this.fbBannerKey3 = fbBannerKey3;
        this.fbFullKey4 = fbFullKey4;
        this.fbNativeKey4 = fbNativeKey4;
        this.fbBannerKey4 = fbBannerKey4;
        this.fbFullKey5 = fbFullKey5;
        this.fbNativeKey5 = fbNativeKey5;
        this.fbBannerKey5 = fbBannerKey5;
        this.fbFullKey6 = fbFullKey6;
        this.fbNativeKey6 = fbNativeKey6;
        this.fbBannerKey6 = fbBannerKey6;
        this.fbFullKey7 = fbFullKey7;
        this.fbNativeKey7 = fbNativeKey7;
        this.fbBannerKey7 = fbBannerKey7;
        this.fbFullKey8 = fbFullKey8;
        this.fbNativeKey8 = fbNativeKey8;
        this.fbBannerKey8 = fbBannerKey8;
        this.fbFullKey9 = fbFullKey9;
        this.fbNativeKey9 = fbNativeKey9;
        this.fbBannerKey9 = fbBannerKey9;
        // The g block starts only after all 27 fb assignments and follows the same slot-by-slot
        // pattern of full, native, then banner.
        this.gFullKey = gFullKey;
        this.gNativeKey = gNativeKey;
        this.gBannerKey = gBannerKey;
        this.gFullKey2 = gFullKey2;
        this.gNativeKey2 = gNativeKey2;
        this.gBannerKey2 = gBannerKey2;
        this.gFullKey3 = gFullKey3;
        this.gNativeKey3 = gNativeKey3;
        this.gBannerKey3 = gBannerKey3;
        this.gFullKey4 = gFullKey4;
        this.gNativeKey4 = gNativeKey4;
        this.gBannerKey4 = gBannerKey4;
        this.gFullKey5 = gFullKey5;
        this.gNativeKey5 = gNativeKey5;
        this.gBannerKey5 = gBannerKey5;
        this.gFullKey6 = gFullKey6;
        this.gNativeKey6 = gNativeKey6;
        this.gBannerKey6 = gBannerKey6;
        this.gFullKey7 = gFullKey7;
        this.gNativeKey7 = gNativeKey7;
        this.gBannerKey7 = gBannerKey7;
        this.gFullKey8 = gFullKey8;
        this.gNativeKey8 = gNativeKey8;
        this.gBannerKey8 = gBannerKey8;
        this.gFullKey9 = gFullKey9;
        this.gNativeKey9 = gNativeKey9;
        this.gBannerKey9 = gBannerKey9;
    }

    /**
     * Getters hand back the stored reference as is, with no default for a missing value. A caller
     * must be ready for null in any slot that was never set.
     */
    public String getAppName() {
        return appName;
    }

    /**
     * For the fb banner family, getFbBannerKey serves slot 1 and getFbBannerKey2 to
     * getFbBannerKey9 serve slots 2 to 9. There is no getter with a 1 suffix.
     */
    public String getFbBannerKey() {
        return fbBannerKey;
    }

    public String getFbBannerKey2() {
        return fbBannerKey2;
    }

    public String getFbBannerKey3() {
        return fbBannerKey3;
    }

    public String getFbBannerKey4() {
        return fbBannerKey4;
    }

    public String getFbBannerKey5() {
        return fbBannerKey5;
    }

    public String getFbBannerKey6() {
        return fbBannerKey6;
    }

    public String getFbBannerKey7() {
        return fbBannerKey7;
    }

    public String getFbBannerKey8() {
        return fbBannerKey8;
    }

    public String getFbBannerKey9() {
        return fbBannerKey9;
    }

    /**
     * The fb full-key getters use the same numbering: no suffix for the first slot, then 2 to 9.
     */
    public String getFbFullKey() {
        return fbFullKey;
    }

    public String getFbFullKey2() {
        return fbFullKey2;
    }

    public String getFbFullKey3() {
        return fbFullKey3;
    }

    public String getFbFullKey4() {
        return fbFullKey4;
    }

    public String getFbFullKey5() {
        return fbFullKey5;
    }

    public String getFbFullKey6() {
        return fbFullKey6;
    }

    public String getFbFullKey7() {
        return fbFullKey7;
    }

    public String getFbFullKey8() {
        return fbFullKey8;
    }

    public String getFbFullKey9() {
        return fbFullKey9;
    }

    /**
     * The fb native-key getters follow the same nine-slot numbering as the banner and full
     * families.
     */
    public String getFbNativeKey() {
        return fbNativeKey;
    }

    public String getFbNativeKey2() {
        return fbNativeKey2;
    }

    public String getFbNativeKey3() {
        return fbNativeKey3;
    }

    public String getFbNativeKey4() {
        return fbNativeKey4;
    }

    public String getFbNativeKey5() {
        return fbNativeKey5;
    }

    public String getFbNativeKey6() {
        return fbNativeKey6;
    }

    public String getFbNativeKey7() {
        return fbNativeKey7;
    }

    public String getFbNativeKey8() {
        return fbNativeKey8;
    }

    public String getFbNativeKey9() {
        return fbNativeKey9;
    }

    /**
     * The fb reward is a single value with no numbered slots, unlike the key families.
     */
    public String getFbReward() {
        return fbReward;
    }

    /**
     * Accessors for fields that start with g keep the lowercase g after get, as in getgBannerKey.
     * Any lookup of these methods by name must use that exact spelling rather than an upper-case
     * G.
     */
    public String getgBannerKey() {
        return gBannerKey;
    }

    public String getgBannerKey2() {
        return gBannerKey2;
    }

    public String getgBannerKey3() {
        return gBannerKey3;
    }

    public String getgBannerKey4() {
        return gBannerKey4;
    }

    public String getgBannerKey5() {
        return gBannerKey5;
    }

    public String getgBannerKey6() {
        return gBannerKey6;
    }

    public String getgBannerKey7() {
        return gBannerKey7;
    }

    public String getgBannerKey8() {
        return gBannerKey8;
    }

    public String getgBannerKey9() {
        return gBannerKey9;
    }

    /**
     * The g full-key getters read slots 1 to 9 in the same unsuffixed-then-2-to-9 pattern.
     */
    public String getgFullKey() {
        return gFullKey;
    }

    public String getgFullKey2() {
        return gFullKey2;
    }

    public String getgFullKey3() {
        return gFullKey3;
    }

    public String getgFullKey4() {
        return gFullKey4;
    }

    public String getgFullKey5() {
        return gFullKey5;
    }

    public String getgFullKey6() {
        return gFullKey6;
    }

    public String getgFullKey7() {
        return gFullKey7;
    }

    public String getgFullKey8() {
        return gFullKey8;
    }

    public String getgFullKey9() {
        return gFullKey9;
    }

    /**
     * The g native-key getters read the same nine-slot layout.
     */
    public String getgNativeKey() {
        return gNativeKey;
    }

    public String getgNativeKey2() {
        return gNativeKey2;
    }

    public String getgNativeKey3() {
        return gNativeKey3;
    }

    public String getgNativeKey4() {
        return gNativeKey4;
    }

    public String getgNativeKey5() {
        return gNativeKey5;
    }

    public String getgNativeKey6() {
        return gNativeKey6;
    }

    public String getgNativeKey7() {
        return gNativeKey7;
    }

    public String getgNativeKey8() {
        return gNativeKey8;
    }

    public String getgNativeKey9() {
        return gNativeKey9;
    }

    /**
     * Like fbReward, the g reward has a single slot.
     */
    public String getgReward() {
        return gReward;
    }

    /**
     * Setters overwrite the field with no check. Passing null clears a slot, and because the field
     * is public, a direct assignment has exactly the same effect.
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Setting one banner slot leaves the other eight slots, and the matching full and native
     * slots, untouched.
     */
    public void setFbBannerKey(String fbBannerKey) {
        this.fbBannerKey = fbBannerKey;
    }

    public void setFbBannerKey2(String fbBannerKey2) {
        this.fbBannerKey2 = fbBannerKey2;
    }

    public void setFbBannerKey3(String fbBannerKey3) {
        this.fbBannerKey3 = fbBannerKey3;
    }

    public void setFbBannerKey4(String fbBannerKey4) {
        this.fbBannerKey4 = fbBannerKey4;
    }

    public void setFbBannerKey5(String fbBannerKey5) {
        this.fbBannerKey5 = fbBannerKey5;
    }

    public void setFbBannerKey6(String fbBannerKey6) {
        this.fbBannerKey6 = fbBannerKey6;
    }

    public void setFbBannerKey7(String fbBannerKey7) {
        this.fbBannerKey7 = fbBannerKey7;
    }

    public void setFbBannerKey8(String fbBannerKey8) {
        this.fbBannerKey8 = fbBannerKey8;
    }

    public void setFbBannerKey9(String fbBannerKey9) {
        this.fbBannerKey9 = fbBannerKey9;
    }

    /**
     * Each full-key setter touches only its own slot. Filling all nine needs nine separate calls
     * or the full constructor.
     */
    public void setFbFullKey(String fbFullKey) {
        this.fbFullKey = fbFullKey;
    }

    public void setFbFullKey2(String fbFullKey2) {
        this.fbFullKey2 = fbFullKey2;
    }

    public void setFbFullKey3(String fbFullKey3) {
        this.fbFullKey3 = fbFullKey3;
    }

    public void setFbFullKey4(String fbFullKey4) {
        this.fbFullKey4 = fbFullKey4;
    }

    public void setFbFullKey5(String fbFullKey5) {
        this.fbFullKey5 = fbFullKey5;
    }

    public void setFbFullKey6(String fbFullKey6) {
        this.fbFullKey6 = fbFullKey6;
    }

    public void setFbFullKey7(String fbFullKey7) {
        this.fbFullKey7 = fbFullKey7;
    }

    public void setFbFullKey8(String fbFullKey8) {
        this.fbFullKey8 = fbFullKey8;
    }

    public void setFbFullKey9(String fbFullKey9) {
        this.fbFullKey9 = fbFullKey9;
    }

    /**
     * The fb native-key setters write the same nine-slot layout as the banner and full families.
     */
    public void setFbNativeKey(String fbNativeKey) {
        this.fbNativeKey = fbNativeKey;
    }

    public void setFbNativeKey2(String fbNativeKey2) {
        this.fbNativeKey2 = fbNativeKey2;
    }

    public void setFbNativeKey3(String fbNativeKey3) {
        this.fbNativeKey3 = fbNativeKey3;
    }

    public void setFbNativeKey4(String fbNativeKey4) {
        this.fbNativeKey4 = fbNativeKey4;
    }

    public void setFbNativeKey5(String fbNativeKey5) {
        this.fbNativeKey5 = fbNativeKey5;
    }

    public void setFbNativeKey6(String fbNativeKey6) {
        this.fbNativeKey6 = fbNativeKey6;
    }

    public void setFbNativeKey7(String fbNativeKey7) {
        this.fbNativeKey7 = fbNativeKey7;
    }

    public void setFbNativeKey8(String fbNativeKey8) {
        this.fbNativeKey8 = fbNativeKey8;
    }

    public void setFbNativeKey9(String fbNativeKey9) {
        this.fbNativeKey9 = fbNativeKey9;
    }

    /**
     * Replaces the single fb reward value; nothing ties it to any key slot.
     */
    public void setFbReward(String fbReward) {
        this.fbReward = fbReward;
    }

    /**
     * The setters for g fields also keep the lowercase g after set, mirroring the getters, so any
     * name-based lookup must match that spelling.
     */
    public void setgBannerKey(String gBannerKey) {
        this.gBannerKey = gBannerKey;
    }

    public void setgBannerKey2(String gBannerKey2) {
        this.gBannerKey2 = gBannerKey2;
    }

    public void setgBannerKey3(String gBannerKey3) {
        this.gBannerKey3 = gBannerKey3;
    }

    public void setgBannerKey4(String gBannerKey4) {
        this.gBannerKey4 = gBannerKey4;
    }

    public void setgBannerKey5(String gBannerKey5) {
        this.gBannerKey5 = gBannerKey5;
    }

    public void setgBannerKey6(String gBannerKey6) {
        this.gBannerKey6 = gBannerKey6;
    }

    public void setgBannerKey7(String gBannerKey7) {
        this.gBannerKey7 = gBannerKey7;
    }

    public void setgBannerKey8(String gBannerKey8) {
        this.gBannerKey8 = gBannerKey8;
    }

    public void setgBannerKey9(String gBannerKey9) {
        this.gBannerKey9 = gBannerKey9;
    }

    /**
     * Each g full-key setter changes only its own slot and leaves the fb families alone.
     */
    public void setgFullKey(String gFullKey) {
        this.gFullKey = gFullKey;
    }

    public void setgFullKey2(String gFullKey2) {
        this.gFullKey2 = gFullKey2;
    }

    public void setgFullKey3(String gFullKey3) {
        this.gFullKey3 = gFullKey3;
    }

    public void setgFullKey4(String gFullKey4) {
        this.gFullKey4 = gFullKey4;
    }

    public void setgFullKey5(String gFullKey5) {
        this.gFullKey5 = gFullKey5;
    }

    public void setgFullKey6(String gFullKey6) {
        this.gFullKey6 = gFullKey6;
    }

    public void setgFullKey7(String gFullKey7) {
        this.gFullKey7 = gFullKey7;
    }

    public void setgFullKey8(String gFullKey8) {
        this.gFullKey8 = gFullKey8;
    }

    public void setgFullKey9(String gFullKey9) {
        this.gFullKey9 = gFullKey9;
    }

    /**
     * The g native-key setters write the same nine-slot layout as the other families.
     */
    public void setgNativeKey(String gNativeKey) {
        this.gNativeKey = gNativeKey;
    }

    public void setgNativeKey2(String gNativeKey2) {
        this.gNativeKey2 = gNativeKey2;
    }

    public void setgNativeKey3(String gNativeKey3) {
        this.gNativeKey3 = gNativeKey3;
    }

    public void setgNativeKey4(String gNativeKey4) {
        this.gNativeKey4 = gNativeKey4;
    }

    public void setgNativeKey5(String gNativeKey5) {
        this.gNativeKey5 = gNativeKey5;
    }

    public void setgNativeKey6(String gNativeKey6) {
        this.gNativeKey6 = gNativeKey6;
    }

    public void setgNativeKey7(String gNativeKey7) {
        this.gNativeKey7 = gNativeKey7;
    }

    public void setgNativeKey8(String gNativeKey8) {
        this.gNativeKey8 = gNativeKey8;
    }

    public void setgNativeKey9(String gNativeKey9) {
        this.gNativeKey9 = gNativeKey9;
    }

    /**
     * Replaces the single g reward value, independent of every key slot.
     */
    public void setgReward(String gReward) {
        this.gReward = gReward;
    }
}
