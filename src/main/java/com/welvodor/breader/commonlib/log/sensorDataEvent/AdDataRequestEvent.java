package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * 某个场景（开屏、阅读页菜单）的广告请求结果
 */
public class AdDataRequestEvent extends AdPosItemEvent {
    @Expose
    @SerializedName("lw_scene")
    protected String scene;
    @Expose
    @SerializedName("lw_is_success")
    protected boolean success;
    @Expose
    @SerializedName("lw_error_code")
    protected int errorCode;
    @Expose
    @SerializedName("lw_error_msg")
    protected String errorMsg;

    protected AdDataRequestEvent(String scene, int adPos) {
        super("AdDataRequest");
        this.scene = scene;
        this.adPos = adPos;
    }

    public static AdDataRequestEvent newSplashEvent(int adPos) {
        return new AdDataRequestEvent("开屏", adPos);
    }

    public static AdDataRequestEvent newBookViewMenuEvent(int adPos) {
        return new AdDataRequestEvent("阅读页菜单", adPos);
    }

    private void setupAdPosItem(AdInfoBean.AdPosItem adPosItem) {
        if (adPosItem != null) {
            adCodeId = adPosItem.getAdnCodeId();
            advertiserId = adPosItem.getAdvertiserId();
        }
    }

    public void trackSuccess(CachedNativeAd ad) {
        success = true;
        setupAdPosItem(ad == null ? null : ad.adPosItem);
        track();
    }

    public void trackFailed(int errorCode, String errorMsg) {
        trackFailed(errorCode, errorMsg, null);
    }

    public void trackFailed(int errorCode, String errorMsg, AdInfoBean.AdPosItem adPosItem) {
        success = false;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        setupAdPosItem(adPosItem);
        track();
    }
}
