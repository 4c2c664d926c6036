/*
 * Builds one QuickBlox push event addressed to the given user ids, with a fixed message naming the
 * sender. The event is sent asynchronously with a null callback, so its outcome is never reported
 * back.
 */
package live.creativ.apps.videochat.utils;

import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.messages.QBPushNotifications;
import com.quickblox.messages.model.QBEvent;

import java.util.ArrayList;

/**
 * Tells the opponents by push that the caller is calling them.
 */
public class CAPPPushNotificationSender {
    public static void sendPushMessage(ArrayList<Integer> recipients, String senderName) {
        StringifyArrayList<Integer> userIds = new StringifyArrayList<>();
        // The ids are copied into a StringifyArrayList because that is the list type
        // QBEvent.setUserIds takes.
        userIds.addAll(recipients);
        QBEvent event = new QBEvent();
        event.setUserIds(userIds);
        event.setMessage(senderName + " is calling you");
        QBPushNotifications.createEvent(event).performAsync(null);
    }
}
