package com.welvodor.breader.commonlib.advertisement.adn.flad;

import android.app.Activity;

import com.welvodor.breader.commonlib.advertisement.callback.IVideoAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

/**
 * 枫岚激励视频。BKFLAdImpl 不提供视频广告，它不会被填充，播放时回调失败。
 */
public class FlRewardVideoAd extends CachedVideoAd {

    public FlRewardVideoAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }

    @Override
    public boolean adAvailable() {
        return false;
    }

    @Override
    public void show(Activity activity, IVideoAdCallback callback) {
        if (callback != null) {
            callback.onFailed(-1, "fl video ad not loaded", adPosItem);
        }
    }
}
