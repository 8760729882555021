package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

/**
 * 广告点击
 */
public class AdClickEvent extends AdPosItemEvent {
    protected AdClickEvent(String eventName, AdInfoBean.AdPosItem adPosItem) {
        super(eventName);
        setAdPosItem(adPosItem);
    }

    /** 开屏、激励视频等 SDK 自己展示的广告被点击 */
    public static void trackSplashEvent(AdInfoBean.AdPosItem adPosItem) {
        new AdClickEvent("AdClick", adPosItem).track();
    }
}
