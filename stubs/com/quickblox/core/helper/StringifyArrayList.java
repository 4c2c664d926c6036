// Stand-in for the QuickBlox SDK class StringifyArrayList (in-process, no server):
// a plain serializable ArrayList used for user tags and push recipients.
package com.quickblox.core.helper;

import java.util.ArrayList;

public class StringifyArrayList<E> extends ArrayList<E> {

    private static final long serialVersionUID = 1L;

    public StringifyArrayList() {
        super();
    }
}
