// Stand-in for the QuickBlox SDK class QBResponseException (in-process, no server):
// an error answer of the stand-in services, carrying an HTTP-like status code.
package com.quickblox.core.exception;

public class QBResponseException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int httpStatusCode;

    public QBResponseException(int httpStatusCode, String message) {
        super(message);
        this.httpStatusCode = httpStatusCode;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }
}
