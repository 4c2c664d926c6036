/*
 * An application-wide singleton built on the application context, so it outlives any single
 * screen. It holds at most one session: a new session is taken only while none is held, and a
 * closing session is released only if it is the held one.
 */
package live.creativ.apps.videochat.utils;

import android.content.Context;

import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientSessionCallbacks;

import live.creativ.apps.videochat.activities.CAPPSearchingActivity;

/**
 * Holds the call in progress. As the session listener that CAPPCallService registers, it takes an
 * incoming session when no call is current and brings up the searching screen to open the call.
 */
public class CAPPWebRtcSessionManager implements QBRTCClientSessionCallbacks {
    private static CAPPWebRtcSessionManager instance;
    private final Context context;
    private QBRTCSession currentSession;

    private CAPPWebRtcSessionManager(Context context) {
        this.context = context;
    }

    public static synchronized CAPPWebRtcSessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new CAPPWebRtcSessionManager(context.getApplicationContext());
        }
        return instance;
    }

    public QBRTCSession getCurrentSession() {
        return currentSession;
    }

    public void setCurrentSession(QBRTCSession currentSession) {
        this.currentSession = currentSession;
    }

    @Override
    public void onReceiveNewSession(QBRTCSession session) {
        // For example, while a call is current, a second incoming session is neither stored nor
        // given a screen.
        if (currentSession == null) {
            setCurrentSession(session);
            CAPPSearchingActivity.start(context, true);
        }
    }

    @Override
    public void onSessionClosed(QBRTCSession session) {
        // This is an identity check, so closing some other session leaves the current one in
        // place.
        if (session == currentSession) {
            setCurrentSession(null);
        }
    }
}
