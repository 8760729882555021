package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * 开通会员入口的点击
 */
public class OpenVipEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_entrance")
    protected String entrance;

    protected OpenVipEvent(String entrance) {
        super("OpenVipClick");
        this.entrance = entrance;
    }

    /** 正文单屏广告上的会员免广告入口 */
    public static void trackFloatAdVipClickEvent() {
        new OpenVipEvent("正文单屏广告").track();
    }
}
