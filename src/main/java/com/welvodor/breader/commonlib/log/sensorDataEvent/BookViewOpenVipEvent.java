package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * 阅读页里开通会员入口的曝光和点击
 */
public class BookViewOpenVipEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_entrance")
    protected String entrance;

    protected BookViewOpenVipEvent(String eventName, String entrance) {
        super(eventName);
        this.entrance = entrance;
    }

    private static void exposure(String entrance) {
        new BookViewOpenVipEvent("BookViewOpenVipExposure", entrance).track();
    }

    private static void click(String entrance) {
        new BookViewOpenVipEvent("BookViewOpenVipClick", entrance).track();
    }

    public static void trackBookViewTopOpenVipExposure() {
        exposure("阅读页顶部");
    }

    public static void trackBookViewTopOpenVipClick() {
        click("阅读页顶部");
    }

    public static void trackChapterEndOpenVipExposure() {
        exposure("章末");
    }

    public static void trackDialogOpenVipExposure() {
        exposure("弹窗");
    }

    public static void trackDialogOpenVipCLick() {
        click("弹窗");
    }

    public static void trackFloatOpenVipExposureEvent() {
        exposure("正文单屏广告");
    }

    public static void trackFloatOpenVipClick() {
        click("正文单屏广告");
    }

    public static void trackWidgetExposureEvent() {
        exposure("菜单");
    }

    public static void trackWidgetClickEvent() {
        click("菜单");
    }
}
