/*
 * Adds key-name constants on top of ToolsPreferences, so callers can pass them to the inherited
 * static get and set helpers.
 */
package com.tornevan.lib.storage.mmkv;

public class BKPreference extends ToolsPreferences {


    /**
     * The stored key text equals the constant name.
     */
    public static final String KEY_CURRENT_BOTTOM_AD_HEIGHT = "KEY_CURRENT_BOTTOM_AD_HEIGHT";
    /**
     * 键锁被观看的视频所得的值
     */
    public static final String KEY_LOCK_VIDEO_VALUE = "key_lock_video_value";
    /**
     * 开启广告设置的解锁集合
     */
    public static final String KEY_AD_CONFIG_UNLOCK_SET = "key_ad_config_unlock_set";


    /**
     * 权限说明框是否显示过
     */
    public static final String PREF_KEY_PERMISSION_DIALOG_SHOWN = "PREF_KEY_PERMISSION_DIALOG_SHOWN";


}
