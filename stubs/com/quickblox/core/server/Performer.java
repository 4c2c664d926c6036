// Stand-in for the QuickBlox SDK class Performer (in-process, no server):
// a prepared request that does its work only when performAsync is called.
package com.quickblox.core.server;

import com.quickblox.core.QBEntityCallback;

public interface Performer<T> {

    // callback may be null: the work is still done, but nothing is reported.
    void performAsync(QBEntityCallback<T> callback);
}
