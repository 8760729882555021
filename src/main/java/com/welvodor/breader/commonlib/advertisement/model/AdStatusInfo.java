package com.welvodor.breader.commonlib.advertisement.model;

/**
 * 一个代码位的状态（请求时带上位置、代码位和广告主；返回 status 0 表示该代码位已作废）
 */
public class AdStatusInfo {
    private int adPos;
    private String adCodeId;
    private int advertiserId;
    private int status = 1;

    public AdStatusInfo() {
    }

    public void setAdPos(int adPos) {
        this.adPos = adPos;
    }

    public void setAdCodeId(String adCodeId) {
        this.adCodeId = adCodeId;
    }

    public void setAdvertiserId(int advertiserId) {
        this.advertiserId = advertiserId;
    }

    public int getStatus() {
        return status;
    }
}
