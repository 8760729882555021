/*
 * Stand-in for the QQ open SDK (sign-in and share are services, not rebuilt): the outcome of a QQ
 * sign-in or share.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
