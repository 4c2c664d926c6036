/*
 * Shows the call for the session that CAPPWebRtcSessionManager holds. start() opens this screen
 * with an incoming flag; onCreate then accepts an incoming session or starts an outgoing one, and
 * the hang-up button ends the session and closes the screen. The manager must already hold a
 * session when start() is called.
 */
package live.creativ.apps.videochat.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quickblox.videochat.webrtc.QBRTCSession;

import live.creativ.apps.videochat.CAPPApp;
import live.creativ.apps.videochat.R;
import live.creativ.apps.videochat.utils.CAPPWebRtcSessionManager;

/**
 * The call screen for the current session: an outgoing call is started, an incoming one accepted.
 */
public class CAPPCallActivity extends CAPPBaseActivity {
    private static final String EXTRA_IS_INCOMING_CALL = "is_incoming_call";
    public QBRTCSession currentSession;

    public static void start(Context context, boolean isIncomingCall) {
        Intent intent = new Intent(context, CAPPCallActivity.class);
        // NEW_TASK is required when the Context is not an activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_IS_INCOMING_CALL, isIncomingCall);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capp_activity_call);
        currentSession = CAPPWebRtcSessionManager.getInstance(this).getCurrentSession();
        // Without a session there is nothing to accept or start, so the screen closes before
        // CAPPApp is given a reference to it.
        if (currentSession == null) {
            finish();
            return;
        }
        CAPPApp.getInstance().callActivity = this;
        if (getIntent().getBooleanExtra(EXTRA_IS_INCOMING_CALL, false)) {
            currentSession.acceptCall(null);
        } else {
            currentSession.startCall(null);
        }
        findViewById(R.id.buttonHangUp).setOnClickListener(v -> {
            currentSession.hangUp(null);
            finish();
        });
    }
}
