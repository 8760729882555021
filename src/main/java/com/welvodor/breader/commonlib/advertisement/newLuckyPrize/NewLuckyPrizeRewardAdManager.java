/*
 * Decides whether closing a popup ad earns a reward. A click on the interstitial or the reward
 * video sets a flag, and the matching close call forwards to its callback only when that flag is
 * set, passing on whether the ad was at the bottom. Both close methods then clear both flags, so
 * each ad starts unclicked, and calls must come in click-then-close order on the same instance.
 */
package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

import android.app.Activity;

import com.welvodor.breader.commonlib.advertisement.BookReadAdCache;
import com.welvodor.breader.commonlib.advertisement.callback.InterstitialAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * 新版福利页抽奖弹窗，弹窗广告提现管理器
 * 
 */
public class NewLuckyPrizeRewardAdManager {

	private boolean isInterstitialAdClick;  //插屏广告点击标签 true-点击过 false-未点击
	private boolean isRewardAdClick;  //激励广告视频点击标签  true-点击过 false-未点击

	private OnInterstitialAdCallback mInterstitialAdCallback;
	private OnRewardAdCallback mRewardAdCallback;
	private Activity mActivity;

	public NewLuckyPrizeRewardAdManager(Activity activity, OnInterstitialAdCallback interstitialAdCallback, OnRewardAdCallback rewardAdCallback) {
		mActivity = activity;
		mInterstitialAdCallback = interstitialAdCallback;
		mRewardAdCallback = rewardAdCallback;
	}

    /**
     * 展示升级抽屉或底部广告
     * @param listener  插屏广告监听
     */
    @SuppressWarnings("unchecked")
	public void showLuckyPrizeZkInterstitialAd(InterstitialAdCallback listener, boolean isFromBottom) {
		CachedNativeAd cachedNativeAd = null;
		if (isFromBottom) {
            cachedNativeAd = (CachedNativeAd) BookReadAdCache.getInstance().getLuckyPrizeBottomInterstitialAd();
		}else {
            cachedNativeAd = (CachedNativeAd) BookReadAdCache.getInstance().getLuckyPrizeZkInterstitialAd();
		}
	}

	/**
	 * 插屏广告被点击
	 */
	public void interstitialAdClick() {
		isInterstitialAdClick = true;
	}

    /**
     * 升级抽屉或底部广告关闭时的回调
     * @param isFromBottom：true表示底部广告，false表示升级抽屉
     */
	public void onInterstitialAdClose(boolean isFromBottom) {
		//插屏广告被点击了
		if (isInterstitialAdClick) {
			// A null callback is allowed and just skips the notification.
			if (mInterstitialAdCallback != null) {
				mInterstitialAdCallback.onInterstitialAdRewardSuccess(isFromBottom);	
			}
		}
		clear();
	}

	/**
	 * 清除广告对应的标签
	 */
	public void clear() {
		// Resets both flags, so closing one ad type also discards an unreported click on the
		// other.
		isInterstitialAdClick = false;
		isRewardAdClick = false;
	}

	/**
	 * 激励视频广告被点击
	 */
	public void rewardAdClick() {
		isRewardAdClick = true;
	}

    /**
     * 激励视频广告关闭时的回调
     * @param isFromBottom：true表示底部广告，false表示升级抽屉
     */
	public void onRewardAdClose(boolean isFromBottom) {
		// For example, rewardAdClick followed by onRewardAdClose(true) calls
		// onRewardAdRewardSuccess(true); a close with no earlier click calls nothing.
		if (isRewardAdClick) {
			if (mRewardAdCallback != null) {
				mRewardAdCallback.onRewardAdRewardSuccess(isFromBottom);				
			}
		}
		clear();
	}

	/**
	 * 插屏广告回调
	 *
	 */
	public interface OnInterstitialAdCallback {
		/**
		 * 插屏广告提现成功
		 */
        void onInterstitialAdRewardSuccess(boolean isFromBottom);
	}

	/**
	 * 激励广告回调
	 *
	 */
	public interface OnRewardAdCallback {
		/**
		 * 激励广告提现成功
		 */
		void onRewardAdRewardSuccess(boolean isFromBottom);
	}
}
