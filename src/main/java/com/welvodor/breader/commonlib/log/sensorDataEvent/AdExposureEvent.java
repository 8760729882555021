package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

/**
 * 广告曝光
 */
public class AdExposureEvent extends AdPosItemEvent {
    protected AdExposureEvent(String eventName, AdInfoBean.AdPosItem adPosItem) {
        super(eventName);
        setAdPosItem(adPosItem);
    }

    /** 开屏、激励视频等 SDK 自己展示的广告展示 */
    public static void trackSplashEvent(AdInfoBean.AdPosItem adPosItem) {
        new AdExposureEvent("AdExposure", adPosItem).track();
    }
}
