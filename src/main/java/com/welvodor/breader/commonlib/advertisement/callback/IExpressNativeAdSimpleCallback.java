package com.welvodor.breader.commonlib.advertisement.callback;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

/**
 * 模板广告 一些状态回调
 */
public interface IExpressNativeAdSimpleCallback extends IExpressNativeAdCallback {

    /**
     * 广告曝光
     *
     * @param adPosItem
     */
    void onExpressAdExposure(AdConfigModel.AdPosItem adPosItem);

    /**
     * 广告点击
     *
     * @param adPosItem
     */
    void onExpressAdClick(AdConfigModel.AdPosItem adPosItem);

    /**
     * 广告关闭
     *
     * @param adPosItem
     */
    void onExpressAdClose(AdConfigModel.AdPosItem adPosItem);
}
