package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.log.sensordatalog.BKAdClickContext;

/**
 * 广告转化：点击广告之后的领奖、浏览、下载、打开应用。step 为转化所处的环节（2 成功，3 失败，6 重复点击，
 * 7 浏览时间不够），code、msg 为结果
 */
public class AdConversionEvent extends AdPosItemEvent {
    @Expose
    @SerializedName("lw_scene")
    protected String scene;
    @Expose
    @SerializedName("lw_step")
    protected int step;
    @Expose
    @SerializedName("lw_code")
    protected int code;
    @Expose
    @SerializedName("lw_msg")
    protected String msg;
    @Expose
    @SerializedName("lw_conversion_type")
    protected String conversionType;
    @Expose
    @SerializedName("lw_package_name")
    protected String packageName;
    @Expose
    @SerializedName("lw_task_id")
    protected String taskId;
    @Expose
    @SerializedName("lw_reward_type")
    protected int rewardType;
    @Expose
    @SerializedName("lw_reward_num")
    protected int rewardNum;
    @Expose
    @SerializedName("lw_coin")
    protected int coin;
    @Expose
    @SerializedName("lw_red_package_count")
    protected int redPackageCount;
    @Expose
    @SerializedName("lw_is_download")
    protected boolean download;

    protected AdConversionEvent(String scene, int step, int code, String msg) {
        super("AdConversion");
        this.scene = scene;
        this.step = step;
        this.code = code;
        this.msg = msg;
        setupAdPosItem(BKAdClickContext.getInstance().getAdPosItem());
    }

    public static AdConversionEvent newEvent() {
        return new AdConversionEvent("激励任务", 2, 0, null);
    }

    public static AdConversionEvent newLuckyPrizePopEvent(int step, int code, String msg) {
        return new AdConversionEvent("幸运奖励", step, code, msg);
    }

    public static AdConversionEvent newBookViewBottomRetention(int step, int code, String msg, String packageName) {
        AdConversionEvent event = new AdConversionEvent("阅读页底部下载", step, code, msg);
        event.packageName = packageName;
        return event;
    }

    public AdConversionEvent setAdPos(int adPos) {
        this.adPos = adPos;
        return this;
    }

    public AdConversionEvent setupAdPosItem(AdInfoBean.AdPosItem adPosItem) {
        setAdPosItem(adPosItem);
        return this;
    }

    public AdConversionEvent setupCachedNativeAd(CachedNativeAd ad) {
        return setupAdPosItem(ad == null ? null : ad.adPosItem);
    }

    public AdConversionEvent setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public AdConversionEvent setReward(int rewardType, int rewardNum) {
        this.rewardType = rewardType;
        this.rewardNum = rewardNum;
        return this;
    }

    public AdConversionEvent setCoin(int coin) {
        this.coin = coin;
        return this;
    }

    public AdConversionEvent setRedPackageCount(int redPackageCount) {
        this.redPackageCount = redPackageCount;
        return this;
    }

    public AdConversionEvent setDownloadType(boolean download) {
        this.download = download;
        return this;
    }

    public void trackBrowser() {
        conversionType = "browser";
        track();
    }

    public void trackDownload() {
        conversionType = "download";
        track();
    }

    public void trackOpenApp() {
        conversionType = "open_app";
        track();
    }
}
