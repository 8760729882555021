package com.welvodor.breader.commonlib.advertisement.callback;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * 模板广告callback
 */
public interface INativeAdCallback {

    /**
     * 失败封装
     */
    void onFetchFail(int retryCount, String errInfo, AdInfoBean.AdPosItem adPosItem);

    /**
     * 请求成功，请求广告成功回调，如果提前预加载广告为缓存广告，可直接调用返回
     */
    void onFetchSucc(CachedNativeAd ad);
}
