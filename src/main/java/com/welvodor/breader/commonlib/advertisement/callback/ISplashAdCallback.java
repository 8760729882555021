/*
 * Reports splash ad lifecycle events from loading to close; every method has an empty default, so
 * implementers override only the events they need.
 */
package com.welvodor.breader.commonlib.advertisement.callback;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

public interface ISplashAdCallback {

    // 加载成功
    default void onAdLoadSuccess() {

    }

    // 广告失败 , 为空实现，子类可以选择是否需要重写
    default void onAdFail(String errorInfo, AdInfoBean.AdPosItem curPosItem) {
    }

    // 广告展示 , 外部回调
    default void onAdShow() {

    }

    // 广告点击 , 外部回调
    default void onAdClick() {

    }

    // 广告关闭 , 外部回调
    default void onAdClose() {

    }

}
