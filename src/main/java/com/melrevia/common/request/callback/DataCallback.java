package com.melrevia.common.request.callback;

/**
 * The result of a request: the object it gave, or the failure message.
 */
public interface DataCallback {
    void success(Object obj);

    void fail(String msg);
}
