package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * 页面元素的点击（幸运奖励引导、倒计时完成按钮等）
 */
public class ElementClickEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_element_name")
    protected String elementName;
    @Expose
    @SerializedName("lw_left_second")
    protected long leftSecond;
    @Expose
    @SerializedName("lw_total_second")
    protected long totalSecond;

    protected ElementClickEvent(String elementName) {
        super("ElementClick");
        this.elementName = elementName;
    }

    public static void trackBookViewLuckyPrizeCountDownGuide() {
        new ElementClickEvent("阅读页幸运奖励倒计时引导").track();
    }

    public static void trackLuckyPrizeDetailCountDownGuide() {
        new ElementClickEvent("幸运奖励详情倒计时引导").track();
    }

    public static void trackLuckyPrizeDetailFinishButtonGuide() {
        new ElementClickEvent("幸运奖励详情完成按钮引导").track();
    }

    /** 幸运奖励详情的完成按钮，带倒计时剩余秒数和总秒数 */
    public static void trackLuckyPrizeDetailFinishButton(long leftSecond, long totalSecond) {
        ElementClickEvent event = new ElementClickEvent("幸运奖励详情完成按钮");
        event.leftSecond = leftSecond;
        event.totalSecond = totalSecond;
        event.track();
    }
}
