/*
 * Generic single-method callback that receives a result of type T.
 */
package com.welvodor.breader.commonlib.advertisement.callback;

public interface RankTypeCallback<T> {
    public void onSuccess(T o);
}
