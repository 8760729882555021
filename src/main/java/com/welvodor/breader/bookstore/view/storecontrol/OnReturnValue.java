/*
 * Callback that receives one value of type T through onValue.
 */
package com.welvodor.breader.bookstore.view.storecontrol;

public interface OnReturnValue<T> {
     void onValue(T value);
}
