/*
 * A started, unbound service. start() passes a QBUser and an optional PendingIntent.
 * onStartCommand logs that user in to QuickBlox chat unless chat is already logged in, and
 * sendResultToActivity reports success, or the error message, back through the PendingIntent. Only
 * a fresh successful login registers CAPPWebRtcSessionManager with QBRTCClient, which is how
 * incoming sessions later reach onReceiveNewSession and the searching screen.
 */
package live.creativ.apps.videochat.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.quickblox.chat.QBChatService;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.QBRTCClient;

import live.creativ.apps.videochat.utils.CAPPWebRtcSessionManager;

/**
 * Logs the user in to chat and, once logged in, listens for incoming calls. With a PendingIntent it
 * answers the login's result with result code 1002.
 */
public class CAPPCallService extends Service {
    public static final int EXTRA_LOGIN_RESULT_CODE = 1002;
    public static final String EXTRA_LOGIN_RESULT = "login_result";
    public static final String EXTRA_LOGIN_ERROR_MESSAGE = "login_error_message";
    private static final String EXTRA_QB_USER = "qb_user";
    private static final String EXTRA_PENDING_INTENT = "pending_intent";

    public static void start(Context context, QBUser qbUser, PendingIntent pendingIntent) {
        Intent intent = new Intent(context, CAPPCallService.class);
        intent.putExtra(EXTRA_QB_USER, qbUser);
        intent.putExtra(EXTRA_PENDING_INTENT, pendingIntent);
        context.startService(intent);
    }

    public static void start(Context context, QBUser qbUser) {
        start(context, qbUser, null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Declared final so that the anonymous login callback below can capture it and send the
        // result later.
        final PendingIntent pendingIntent = intent.getParcelableExtra(EXTRA_PENDING_INTENT);
        QBChatService chatService = QBChatService.getInstance();
        // When chat is already logged in, success is reported at once and no listener is added. A
        // second start() after a successful login therefore does not register the manager twice.
        if (chatService.isLoggedIn()) {
            sendResultToActivity(pendingIntent, true, null);
        } else {
            chatService.login((QBUser) intent.getSerializableExtra(EXTRA_QB_USER), new QBEntityCallback<Void>() {
                @Override
                public void onSuccess(Void result, Bundle params) {
                    // The listener is the manager singleton, so the session it stores is the same
                    // one CAPPCallActivity reads in onCreate.
                    QBRTCClient.getInstance(getApplicationContext())
                            .addSessionCallbacksListener(CAPPWebRtcSessionManager.getInstance(getApplicationContext()));
                    sendResultToActivity(pendingIntent, true, null);
                }

                @Override
                public void onError(QBResponseException e) {
                    sendResultToActivity(pendingIntent, false, e.getMessage());
                }
            });
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // with a null intent.
        return START_NOT_STICKY;
    }

    private void sendResultToActivity(PendingIntent pendingIntent, boolean isSuccess, String errorMessage) {
        // A null PendingIntent, as passed by start(context, qbUser), means no caller is waiting
        // for the result.
        if (pendingIntent == null) {
            return;
        }
        Intent result = new Intent()
                .putExtra(EXTRA_LOGIN_RESULT, isSuccess)
                .putExtra(EXTRA_LOGIN_ERROR_MESSAGE, errorMessage);
        try {
            // The receiver gets result code 1002 with the success flag and the error message as
            // extras. If the PendingIntent was cancelled, only a stack trace is printed and the
            // result is lost.
            pendingIntent.send(this, EXTRA_LOGIN_RESULT_CODE, result);
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
