/*
 * Preloads reward-video ads for the position chosen by RewardVideoManager, and preloads one
 * position at most once per 5 seconds. cacheVideo first requests ad data for the first-video
 * position and, on success, runs the same limited preload. getCacheRewardAd reads a cached ad back
 * by position.
 */
package com.welvodor.breader.commonlib.advertisement;

import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.advertisement.cache.NewBaseAdCache;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.rewardvideo.RewardVideoManager;

/**
 * 激励视频广告预缓存
 *
 */
public class RewardVideoAdCache extends NewBaseAdCache {
    private static RewardVideoAdCache sInstance = null;
    private int positionOldId = 0;

    private RewardVideoAdCache() {

    }

    public static RewardVideoAdCache getInstance() {
        if (sInstance == null) {
            synchronized (RewardVideoAdCache.class) {
                if (sInstance == null) {
                    sInstance = new RewardVideoAdCache();
                }
            }
        }
        return sInstance;
    }

    /**
     * 预加载激励视频广告，同一广告位5s内只请求一次
     */
    public void preloadRewardAd(boolean isSecondNextVideo) {
        Trace.d("ad_ad_lm", "开始预加载激励视频");
        int positionId = RewardVideoManager.getRewardVideoPosition(isSecondNextVideo);
        // A different position clears the flag, so the new position preloads at once.
        if (positionId != positionOldId) {
            mHasPreload = false;
        }
        positionOldId = positionId;
        // Every call schedules a reset 5 s later. Example: a call at 0 s preloads, a call at 2 s
        // for the same position returns early, and the reset posted at 0 s allows preloading again
        // from 5 s.
        mHandler.postDelayed(()->{
            Trace.d("ad_ad_lm", "可以预加载激励视频======");
            mHasPreload = false;
        }, 5000);
        if (mHasPreload) {
            Trace.d("ad_ad_lm", "5s内只能请求一次激励预加载");
            return;
        }
        preloadAdByAdPosition(positionId);
        mHasPreload = true;
    }

    public CachedAd getCacheRewardAd(int positionId) {
        return getCachedAdByPosition(positionId);
    }

    /**
     * True after a preload until a scheduled reset or a position change clears it.
     */
    private boolean mHasPreload;

    public void cacheVideo() {
        int positionId = RewardVideoManager.getRewardVideoPosition(false);
        //激励视频预加载广告
        BKRequestAdDataManager.getInstance().requestAdDataInternal(String.valueOf(positionId),
                new BKRequestAdDataManager.RequestAdConfigListener() {
                    @Override
                    public void onSuccess(AdInfoBean adInfoBean) {
                        RewardVideoAdCache.this.preloadRewardAd(false);
                    }

                    @Override
                    public void onFailed() {
                        // On failure only a trace line is written, and nothing is preloaded.
                        Trace.d("拉取广告数据出错了");
                    }
                });
    }
}
