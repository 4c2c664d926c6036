/*
 * Holds two mutable statics: an app id string and an AdMob switch.
 */
package live.creativ.apps.videochat;

public class Const {
    public static String Starapp_id = "YOUR_STARTAPP_APP_ID";
    public static boolean isActive_adMob = true;
}
