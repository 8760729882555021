package com.welvodor.breader.commonlib.http.listener;

/**
 * Result of one server call, delivered on the main thread: the parsed object on success, the
 * server's or the transport's message on failure.
 */
public interface RequestListener<T> {
    void success(T object);

    void fail(String msg);

    /** A failure that carries the parsed answer; by default told as fail with its text. */
    default void failObject(Object object) {
        fail(object == null ? null : object.toString());
    }
}
