package com.welvodor.breader.commonlib.advertisement.callback;

/**
 * 模板广告回调
 */
public interface INativeTemplateAdCallback {
    /**
     * 广告展示 外部回调
     */
    void onAdShow();

    /**
     * 广告关闭 外部回调
     */
    void onAdClose();

    /**
     * 广告失败回调
     */
    void onAdFailed();

    /**
     * 广告点击
     */
    void onAdClick();

}
