/*
 * Handles user actions on a native ad; only onClick must be implemented, while reward and exposure
 * events default to doing nothing.
 */
package com.welvodor.breader.commonlib.advertisement.callback;

import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

public interface INativeAdClickListener {
    /**
     * 点击广告回调
     */
    void onClick(CachedNativeAd ad);

    // 激励奖励成功
    default void onAdRewardSuceess() {
        // 默认空实现，子类可选择性重写
    }
    // 广告曝光
    default void onExposure(CachedNativeAd cachedNativeAd) {
        // 默认空实现，子类可选择性重写
    }
}
