/*
 * The camera and microphone permissions a video call needs; they are checked and granted as a
 * pair.
 */
package live.creativ.apps.videochat.utils;

public class CAPPConsts {
    public static final String[] PERMISSIONS = {android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO};
}
