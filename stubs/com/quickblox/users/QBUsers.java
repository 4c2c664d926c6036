// Stand-in for the QuickBlox SDK class QBUsers (in-process, no server):
// the user service; sign-up and sign-in against users kept in a static in-memory map.
package com.quickblox.users;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.core.server.Performer;
import com.quickblox.users.model.QBUser;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class QBUsers {

    private static final Map<String, QBUser> USERS = new HashMap<>();
    private static int nextId = 1;

    /**
     * Sign-up here rejects only a blank or taken login. The QuickBlox service also rejects a
     * password shorter than eight characters, but this stub accepts any password, even null.
     */
    public static Performer<QBUser> signUp(QBUser user) {
        QBUser request = copy(user, true);
        return callback -> post(() -> {
            QBUser answer;
            synchronized (QBUsers.class) {
                String login = request.getLogin();
                if (login == null || login.isEmpty()) {
                    reportError(callback, 422, "login can't be blank");
                    return;
                }
                if (USERS.containsKey(login)) {
                    reportError(callback, 422, "login has already been taken");
                    return;
                }
                QBUser stored = copy(request, true);
                stored.setId(nextId++);
                USERS.put(login, stored);
                answer = copy(stored, false);
            }
            if (callback != null) {
                callback.onSuccess(answer, new Bundle());
            }
        });
    }

    public static Performer<QBUser> signIn(QBUser user) {
        QBUser request = copy(user, true);
        return callback -> post(() -> {
            QBUser answer = find(null, request.getLogin(), request.getPassword());
            if (answer == null) {
                reportError(callback, 401, "Unauthorized");
            } else if (callback != null) {
                callback.onSuccess(answer, new Bundle());
            }
        });
    }

    // Checks credentials: the user is looked up by id, or by login when id is null.
    // Returns a copy of the stored user (no password), or null when unknown or the password is wrong.
    public static synchronized QBUser find(Integer id, String login, String password) {
        QBUser stored = null;
        if (id != null) {
            for (QBUser candidate : USERS.values()) {
                if (id.equals(candidate.getId())) {
                    stored = candidate;
                    break;
                }
            }
        } else if (login != null) {
            stored = USERS.get(login);
        }
        if (stored == null || !Objects.equals(stored.getPassword(), password)) {
            return null;
        }
        return copy(stored, false);
    }

    private static QBUser copy(QBUser user, boolean withPassword) {
        QBUser copy = new QBUser();
        copy.setId(user.getId());
        copy.setLogin(user.getLogin());
        copy.setFullName(user.getFullName());
        if (withPassword) {
            copy.setPassword(user.getPassword());
        }
        if (user.getTags() != null) {
            StringifyArrayList<String> tags = new StringifyArrayList<>();
            tags.addAll(user.getTags());
            copy.setTags(tags);
        }
        return copy;
    }

    private static void reportError(QBEntityCallback<QBUser> callback, int status, String message) {
        if (callback != null) {
            callback.onError(new QBResponseException(status, message));
        }
    }

    private static void post(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }
}
