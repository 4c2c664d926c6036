// Stand-in for the QuickBlox SDK class QBEntityCallback (in-process, no server):
// the callback through which every asynchronous result or error is reported.
package com.quickblox.core;

import android.os.Bundle;

import com.quickblox.core.exception.QBResponseException;

public interface QBEntityCallback<T> {

    void onSuccess(T result, Bundle params);

    void onError(QBResponseException e);
}
