/*
 * Lets native code answer a page call with no value, a typed value, or progress.
 */
package com.welvodor.breader.bookstore.view.storecontrol;

public interface CompletionCallback<T> {
    void complete();

    void complete(T value);

    void setProgressData(T value);
}
