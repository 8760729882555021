/*
 * Reports reward-video events from loading and fetching through show, click, reward, completion,
 * skip and close. All methods have empty defaults, so an implementation overrides only the stages
 * it handles.
 */
package com.welvodor.breader.commonlib.advertisement.callback;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

public interface IVideoAdCallback {

    default void onLoad() {

    }

    /**
     * @param cachedVideoAd 广告缓存实体
     */
    default void onFetchSuccess(CachedVideoAd cachedVideoAd) {

    }

    /**
     * A failure carries a numeric code, readable error text and the position item that was
     * requested.
     */
    default void onFailed(int code, String errorInfo, AdInfoBean.AdPosItem adPosItem) {

    }

    default void onShow() {

    }

    default void onClick() {

    }

    default void onClose() {

    }

    default void onVideoReward() {

    }

    default void onPlayCompletion() {

    }

    // 用户主动跳过广告播放
    default void onAdSkip() {

    }


}
