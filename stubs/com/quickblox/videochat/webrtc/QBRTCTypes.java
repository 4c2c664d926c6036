// Stand-in for the QuickBlox SDK class QBRTCTypes (in-process, no server):
// holds the call type enum.
package com.quickblox.videochat.webrtc;

public class QBRTCTypes {

    public enum QBConferenceType {
        QB_CONFERENCE_TYPE_VIDEO,
        QB_CONFERENCE_TYPE_AUDIO
    }
}
