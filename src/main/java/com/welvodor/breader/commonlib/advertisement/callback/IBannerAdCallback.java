package com.welvodor.breader.commonlib.advertisement.callback;

/**
 *  banner广告回调接口
 */
public interface IBannerAdCallback {
    //广告展现
    void onAdShow();
    //广告失败
    void onAdFailed();
    //广告点击
    void onAdClick();
    //广告关闭
    void onAdClose();

}
