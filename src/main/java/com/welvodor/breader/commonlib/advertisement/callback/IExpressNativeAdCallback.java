package com.welvodor.breader.commonlib.advertisement.callback;

import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * 模板广告callback
 */
public interface IExpressNativeAdCallback {

    /**
     * 请求成功，请求广告成功回调，如果提前预加载广告为缓存广告，可直接调用返回
     */
    void onFetchSuccess(CachedNativeAd ad);

    /**
     * 失败封装
     */
    void onFetchFail(int code, Object errorMsg);
}
