package com.welvodor.breader.commonlib.advertisement.adn.gdtad;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.welvodor.breader.commonlib.advertisement.callback.IVideoAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

/**
 * 广点通激励视频：拉取后缓存，show 时播放；播放中的事件回调给 show 时传入的 callback
 */
public class GDTRewardVideoAd extends CachedVideoAd {

    private RewardVideoAD mRewardVideoAD;
    private IVideoAdCallback mPlayCallback;

    public GDTRewardVideoAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }

    void setRewardVideoAD(RewardVideoAD rewardVideoAD) {
        mRewardVideoAD = rewardVideoAD;
    }

    IVideoAdCallback getPlayCallback() {
        return mPlayCallback;
    }

    @Override
    public boolean adAvailable() {
        return mRewardVideoAD != null && mRewardVideoAD.isValid() && super.adAvailable();
    }

    @Override
    public void show(Activity activity, IVideoAdCallback callback) {
        if (mRewardVideoAD == null || !mRewardVideoAD.isValid()) {
            if (callback != null) {
                callback.onFailed(-1, "gdt reward video not loaded", adPosItem);
            }
            return;
        }
        if (callback != null) {
            callback.onFetchSuccess(this);
        }
        mPlayCallback = callback;
        mRewardVideoAD.showAD(activity);
    }
}
