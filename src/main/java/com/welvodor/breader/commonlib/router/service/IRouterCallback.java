/*
 * Callback for a routing result: onSuccess when it worked, or onFailed with a message.
 */
package com.welvodor.breader.commonlib.router.service;

public interface IRouterCallback {
    void onSuccess();
    void onFailed(String msg);
}
