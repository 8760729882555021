package com.welvodor.breader.commonlib.advertisement.adn;

import android.app.Activity;

import com.welvodor.breader.commonlib.advertisement.callback.IVideoAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

import standin.ads.StandInRewardVideoAd;

/**
 * 百度、联想、vivo 的激励视频 / 全屏视频（各家子类）：拉取后缓存，show 时播放并把播放、奖励、关闭回调给调用方
 */
public class SdkVideoAd extends CachedVideoAd {

    private final String mTag;
    private StandInRewardVideoAd mVideoAd;

    public SdkVideoAd(String tag, AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
        mTag = tag;
    }

    public void setVideoAd(StandInRewardVideoAd videoAd) {
        mVideoAd = videoAd;
    }

    @Override
    public boolean adAvailable() {
        return mVideoAd != null && mVideoAd.isValid() && super.adAvailable();
    }

    @Override
    public void show(Activity activity, final IVideoAdCallback callback) {
        if (mVideoAd == null || !mVideoAd.isValid()) {
            if (callback != null) {
                callback.onFailed(-1, mTag + " video ad not loaded", adPosItem);
            }
            return;
        }
        if (callback != null) {
            callback.onFetchSuccess(this);
        }
        mVideoAd.show(activity, new StandInRewardVideoAd.RewardListener() {
            @Override
            public void onAdShow() {
                if (callback != null) {
                    callback.onShow();
                }
            }

            @Override
            public void onAdClick() {
                if (callback != null) {
                    callback.onClick();
                }
            }

            @Override
            public void onReward() {
                if (callback != null) {
                    callback.onVideoReward();
                }
            }

            @Override
            public void onVideoComplete() {
                if (callback != null) {
                    callback.onPlayCompletion();
                }
            }

            @Override
            public void onAdClose() {
                if (callback != null) {
                    callback.onClose();
                }
            }

            @Override
            public void onAdFailed(int code, String message) {
                if (callback != null) {
                    callback.onFailed(code, message, adPosItem);
                }
            }
        });
    }
}
