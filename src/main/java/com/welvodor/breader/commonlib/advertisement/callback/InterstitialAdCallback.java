package com.welvodor.breader.commonlib.advertisement.callback;

/**
 *  插屏广告回调接口
 */
public interface InterstitialAdCallback {
    //广告展现
    void adShow();
    //广告失败
    void adFail();
    //广告点击
    void adClick();
    //广告关闭
    void adClose();

    //广告异常
    void onError();

}
