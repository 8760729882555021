package com.welvodor.breader.commonlib.advertisement.config;

/**
 * 本地默认的广告配置：静态配置没下发时使用
 */
public class LocalStaticConfig {

    /**
     * 幸运奖励的兜底广告位
     */
    public static final int[] BOTTOM_AD_LIST = {389};
}
