package com.welvodor.breader.commonlib.http.listener;

/**
 * Told the server code (or the HTTP status) of a failed request before its listener hears of it.
 */
public interface ResponseCodeListener {
    void onRequestFailed(int code);
}
