// Stand-in for the QuickBlox SDK class QBPushNotifications (in-process, no server):
// records created push events in a static list that tests can read back.
package com.quickblox.messages;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quickblox.core.server.Performer;
import com.quickblox.messages.model.QBEvent;

import java.util.ArrayList;
import java.util.List;

public class QBPushNotifications {

    private static final List<QBEvent> EVENTS = new ArrayList<>();

    public static Performer<QBEvent> createEvent(QBEvent event) {
        return callback -> {
            synchronized (EVENTS) {
                EVENTS.add(event);
            }
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(event, new Bundle()));
            }
        };
    }

    public static List<QBEvent> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
