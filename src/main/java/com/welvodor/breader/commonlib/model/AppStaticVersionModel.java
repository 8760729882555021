package com.welvodor.breader.commonlib.model;

import java.util.List;

/**
 * The static-config version list: one entry per module, and the poll interval in minutes.
 */
public class AppStaticVersionModel {
    private List<ConfigVersionInfoVO> configVersionInfoList;
    private int refreshTime;

    public List<ConfigVersionInfoVO> getConfigVersionInfoList() {
        return configVersionInfoList;
    }

    public int getRefreshTime() {
        return refreshTime;
    }
}
