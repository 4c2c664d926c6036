// Stand-in for the QuickBlox SDK class QBChatService (in-process, no server):
// the chat connection; login checks credentials against QBUsers' in-memory store.
package com.quickblox.chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

public class QBChatService {

    private static QBChatService instance;

    private QBUser user;

    private QBChatService() {
    }

    public static synchronized QBChatService getInstance() {
        if (instance == null) {
            instance = new QBChatService();
        }
        return instance;
    }

    public synchronized boolean isLoggedIn() {
        return user != null;
    }

    public synchronized QBUser getUser() {
        return user;
    }

    public synchronized void login(QBUser user, QBEntityCallback<Void> callback) {
        QBUser found = user == null ? null : QBUsers.find(user.getId(), user.getLogin(), user.getPassword());
        this.user = found;
        post(() -> {
            if (callback == null) {
                return;
            }
            if (found != null) {
                callback.onSuccess(null, new Bundle());
            } else {
                callback.onError(new QBResponseException(401, "Unauthorized"));
            }
        });
    }

    public synchronized void logout(QBEntityCallback<Void> callback) {
        this.user = null;
        post(() -> {
            if (callback != null) {
                callback.onSuccess(null, new Bundle());
            }
        });
    }

    private static void post(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }
}
