/*
 * A QBEntityCallback whose success and error handlers both do nothing. Subclass it to override one
 * handler, or pass it where the result can be ignored.
 */
package live.creativ.apps.videochat.utils;

import android.os.Bundle;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;

public class CAPPQBEntityCallbackImpl<T> implements QBEntityCallback<T> {
    @Override
    public void onSuccess(T result, Bundle params) {
    }

    @Override
    public void onError(QBResponseException responseException) {
    }
}
