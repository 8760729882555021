package com.welvodor.breader.commonlib.advertisement.model;

import android.os.SystemClock;

import com.welvodor.breader.commonlib.advertisement.ExpiredAdHelper;
import com.welvodor.breader.commonlib.advertisement.adlog.Trace;

/**
 * 缓存的一条广告：所属代码位、缓存时刻、展示状态。队列按 ECPM 从高到低排列（队头为最高价）。
 */
public abstract class CachedAd implements Comparable<CachedAd> {

    public AdInfoBean.AdPosItem adPosItem;

    /**
     * 入缓存的时刻（SystemClock.elapsedRealtime）
     */
    protected long mCacheTime;

    protected boolean mIsDestroyed;

    private boolean mIsShow;

    public CachedAd(AdInfoBean.AdPosItem adPosItem) {
        this.adPosItem = adPosItem;
        this.mCacheTime = SystemClock.elapsedRealtime();
    }

    /**
     * 出价广告取配置价格；bidding 广告由子类返回广告平台回传的价格
     */
    public double getECPM() {
        return adPosItem == null ? 0 : adPosItem.getPrice();
    }

    /**
     * 缓存时间超过广告主的最长缓存时间
     */
    public boolean isCacheAdExpired() {
        if (adPosItem == null) {
            return true;
        }
        return SystemClock.elapsedRealtime() - mCacheTime > ExpiredAdHelper.getCacheAdMaxExpiredDuration(adPosItem);
    }

    public boolean adAvailable() {
        return !mIsDestroyed && !isCacheAdExpired();
    }

    public void adDestroy() {
        mIsDestroyed = true;
    }

    public void adPause() {
    }

    public void adResume() {
    }

    public boolean isShow() {
        return mIsShow;
    }

    public void setIsShow(boolean isShow) {
        mIsShow = isShow;
    }

    public boolean isNativeFeedAd() {
        return false;
    }

    public boolean isSplashAd() {
        return false;
    }

    /**
     * banner 自渲染（广告类型 9）
     */
    public boolean isBannerRenderingAd() {
        return adPosItem != null && adPosItem.getAdType() == 9;
    }

    /**
     * draw 信息流（广告类型 10）
     */
    public boolean isDrawRenderingAd() {
        return adPosItem != null && adPosItem.getAdType() == 10;
    }

    /**
     * bidding 胜出上报，由接入了 bidding 的广告平台实现
     */
    public void reportBiddingWinResult(double ecpm, double secondPrice) {
        Trace.d("bidding win " + adPosItem + " ecpm=" + ecpm + " second=" + secondPrice);
    }

    /**
     * bidding 失败上报，由接入了 bidding 的广告平台实现
     */
    public void reportBiddingLossResult(double winPrice, int lossReason, int winBidder) {
        Trace.d("bidding loss " + adPosItem + " winPrice=" + winPrice + " reason=" + lossReason);
    }

    @Override
    public int compareTo(CachedAd o) {
        return Double.compare(o.getECPM(), getECPM());
    }
}
