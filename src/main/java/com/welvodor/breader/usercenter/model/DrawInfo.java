package com.welvodor.breader.usercenter.model;

/**
 * 签到抽奖结果
 */
public class DrawInfo {
    private String title;
    private String drawId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDrawId() {
        return drawId;
    }

    public void setDrawId(String drawId) {
        this.drawId = drawId;
    }
}
