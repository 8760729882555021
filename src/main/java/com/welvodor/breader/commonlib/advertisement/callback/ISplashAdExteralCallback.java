package com.welvodor.breader.commonlib.advertisement.callback;

/**
 * 这个回调，外部使用的回调
 */
public interface ISplashAdExteralCallback extends ISplashAdCallback {

    // 广告倒计时回调
    void onAdSecondTick(long millisUntilFinished);
}
