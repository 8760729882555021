package com.welvodor.breader.commonlib.advertisement.model;

import android.app.Activity;

import com.welvodor.breader.commonlib.advertisement.callback.IVideoAdCallback;

/**
 * 已加载好的激励视频 / 全屏视频，show 时由广告平台播放并回调播放、奖励、关闭
 */
public abstract class CachedVideoAd extends CachedAd {

    public CachedVideoAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }

    public abstract void show(Activity activity, IVideoAdCallback callback);
}
