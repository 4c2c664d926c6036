// Stand-in for the QuickBlox SDK class QBRTCClientSessionCallbacks (in-process, no server):
// listener told about incoming and closed call sessions.
package com.quickblox.videochat.webrtc.callbacks;

import com.quickblox.videochat.webrtc.QBRTCSession;

public interface QBRTCClientSessionCallbacks {

    void onReceiveNewSession(QBRTCSession session);

    void onSessionClosed(QBRTCSession session);
}
