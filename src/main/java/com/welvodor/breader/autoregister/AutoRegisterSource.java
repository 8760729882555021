package com.welvodor.breader.autoregister;

/**
 * 商店来源信息
 */
public class AutoRegisterSource{
    /**
     * 商店渠道号
     */
    public String storeChannel;
    /**
     * 点击下载时间
     */
    public String clickTime;
    /**
     * 本地安装完成时间
     */
    public String installTime;
}
