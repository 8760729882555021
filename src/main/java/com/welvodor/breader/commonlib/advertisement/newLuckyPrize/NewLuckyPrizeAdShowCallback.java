/*
 * Lets a caller be told to show a reward video or interstitial ad.
 */
package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

public interface NewLuckyPrizeAdShowCallback {

    public void onShowRewardVideoAd(boolean isBottomAd);
    public void onShowInterstitialAd(boolean isBottomAd);
}
