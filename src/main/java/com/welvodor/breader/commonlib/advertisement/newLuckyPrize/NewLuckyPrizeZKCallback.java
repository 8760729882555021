/*
 * Single-method listener that implementers use to react when a reward video should start.
 */
package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

public interface NewLuckyPrizeZKCallback {

    /*
     * 播放激励视频广告回调
     */
    public void onShowVideoAd();

}
