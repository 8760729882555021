package com.welvodor.breader.commonlib.advertisement.model;

import java.util.List;

/**
 * 代码位状态查询的返回
 */
public class AdResponeStatusModel {
    private List<AdStatusInfo> adPosInfoList;

    public List<AdStatusInfo> getAdPosInfoList() {
        return adPosInfoList;
    }
}
