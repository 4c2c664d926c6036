package live.creativ.apps.videochat.login.video;

/**
 * One entry of CAPPMainBoatVideos' "data" list.
 */
public class CAPPData {
}
