/*
 * Three no-op hooks for back, action-bar theme and toast actions, which subclasses can override.
 */
package com.welvodor.breader.bookstore.view.storecontrol;

public class JsActionDispatchDelegate {

    public void backDelegate(Object obj) {

    }

    public void actionBarThemeDelegate(Object obj) {

    }

    public void toastDelegate(Object obj) {

    }
}
