package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * 页面元素的曝光（幸运奖励引导、倒计时完成按钮等）
 */
public class ElementExposureEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_element_name")
    protected String elementName;
    @Expose
    @SerializedName("lw_left_second")
    protected long leftSecond;
    @Expose
    @SerializedName("lw_total_second")
    protected long totalSecond;

    protected ElementExposureEvent(String elementName) {
        super("ElementExposure");
        this.elementName = elementName;
    }

    public static void trackBookViewLuckyPrizeCountDownGuide() {
        new ElementExposureEvent("阅读页幸运奖励倒计时引导").track();
    }

    public static void trackLuckyPrizeDetailCountDownGuide() {
        new ElementExposureEvent("幸运奖励详情倒计时引导").track();
    }

    public static void trackLuckyPrizeDetailFinishButtonGuide() {
        new ElementExposureEvent("幸运奖励详情完成按钮引导").track();
    }

    /** 幸运奖励详情的完成按钮，带倒计时剩余秒数和总秒数 */
    public static void trackLuckyPrizeDetailFinishButton(long leftSecond, long totalSecond) {
        ElementExposureEvent event = new ElementExposureEvent("幸运奖励详情完成按钮");
        event.leftSecond = leftSecond;
        event.totalSecond = totalSecond;
        event.track();
    }
}
