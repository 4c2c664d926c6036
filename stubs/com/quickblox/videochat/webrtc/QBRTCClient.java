// Stand-in for the QuickBlox SDK class QBRTCClient (in-process, no server):
// creates call sessions and tells registered listeners about incoming and closed sessions.
package com.quickblox.videochat.webrtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quickblox.chat.QBChatService;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientSessionCallbacks;

import java.util.ArrayList;
import java.util.List;

public class QBRTCClient {

    private static QBRTCClient instance;

    private final List<QBRTCClientSessionCallbacks> listeners = new ArrayList<>();

    private QBRTCClient() {
    }

    public static synchronized QBRTCClient getInstance(Context context) {
        if (instance == null) {
            instance = new QBRTCClient();
        }
        return instance;
    }

    public QBRTCSession createNewSessionWithOpponents(List<Integer> opponents, QBRTCTypes.QBConferenceType type) {
        QBUser user = QBChatService.getInstance().getUser();
        Integer callerId = user == null ? null : user.getId();
        return new QBRTCSession(callerId, opponents, type);
    }

    public synchronized void addSessionCallbacksListener(QBRTCClientSessionCallbacks listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeSessionsCallbacksListener(QBRTCClientSessionCallbacks listener) {
        listeners.remove(listener);
    }

    // Delivers the session as incoming to the listeners registered when the message is handled.
    static void notifyNewSession(QBRTCSession session) {
        post(() -> {
            for (QBRTCClientSessionCallbacks listener : currentListeners()) {
                listener.onReceiveNewSession(session);
            }
        });
    }

    // Tells the listeners registered when the message is handled that the session was closed.
    static void notifySessionClosed(QBRTCSession session) {
        post(() -> {
            for (QBRTCClientSessionCallbacks listener : currentListeners()) {
                listener.onSessionClosed(session);
            }
        });
    }

    private static List<QBRTCClientSessionCallbacks> currentListeners() {
        QBRTCClient client;
        synchronized (QBRTCClient.class) {
            client = instance;
        }
        if (client == null) {
            return new ArrayList<>();
        }
        synchronized (client) {
            return new ArrayList<>(client.listeners);
        }
    }

    private static void post(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }
}
