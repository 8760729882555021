package com.melrevia.common.exception;

/**
 * A failed request: 1 no network, 2 cancelled, 3 timeout, 4 HTTP error, 5 unknown, 6 unknown host; the
 * server's HTTP status where one came.
 */
public class NetworkException extends Exception {

    private final int errorCode;

    public NetworkException(int errorCode) {
        this.errorCode = errorCode;
    }

    public NetworkException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * The server's HTTP status, which an HTTP error (4) carries as its message; -1 when there is none.
     */
    public int getRemoteErrorCode() {
        try {
            return Integer.parseInt(String.valueOf(getMessage()).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
