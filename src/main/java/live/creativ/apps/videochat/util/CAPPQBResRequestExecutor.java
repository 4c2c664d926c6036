/*
 * Wraps QuickBlox user sign-up and sign-in as asynchronous requests. Each result, either the
 * created or signed-in QBUser or an error, goes to the given callback.
 */
package live.creativ.apps.videochat.util;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

public class CAPPQBResRequestExecutor {
    public void signUpNewUser(QBUser newUser, QBEntityCallback<QBUser> callback) {
        QBUsers.signUp(newUser).performAsync(callback);
    }

    public void signInUser(QBUser currentQbUser, QBEntityCallback<QBUser> callback) {
        QBUsers.signIn(currentQbUser).performAsync(callback);
    }
}
