package com.welvodor.breader.commonlib.advertisement.callback;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

/**
 * 模板广告 一些状态回调
 */
public interface IExpressNativeAdSimpleCallback extends IExpressNativeAdCallback {

    /**
     * 广告曝光
     *
     * @param adPosItem
     */
    void onExpressAdExposure(AdInfoBean.AdPosItem adPosItem);

    /**
     * 广告点击
     *
     * @param adPosItem
     */
    void onExpressAdClick(AdInfoBean.AdPosItem adPosItem);

    /**
     * 广告关闭
     *
     * @param adPosItem
     */
    void onExpressAdClose(AdInfoBean.AdPosItem adPosItem);
}
