/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package live.creativ.apps.videochat;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="live.creativ.apps.videochat.permission.C2D_MESSAGE";
    }
}
