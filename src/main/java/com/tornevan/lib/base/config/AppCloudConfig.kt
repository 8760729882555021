/*
 * Copies a cloud config model into SP preferences and reads each value back through typed getters.
 * update writes every field under a fixed string key, and each getter reads the same key, so a
 * getter reflects the last update; before any update it returns whatever SP gives for an absent
 * key. The per-video unlock map goes to StringUtil in memory instead of SP. The channel is
 * separate: updateChannel writes it and getChannel reads it.
 */
package com.tornevan.lib.base.config

import com.tornevan.lib.datastore.sp.SP
import com.tornevan.lib.model.module.app.CloudConfigModel

object AppCloudConfig {

    /**
     * A null model leaves every stored value untouched. loginStatus is stored as its string form,
     * so loginPayState reads it back as a String.
     */
    fun update(model: CloudConfigModel?) {
        if (model != null) {
            SP.setValue("LOGIN_PAY", model.loginStatus.toString())
            SP.setValue("READ_ADD_WATCHING", model.autoLikeNum)
            SP.setValue("SHOW_OPEN_REWARD_VIDEO_DIALOG", model.stimulationVideoConfig)
            SP.setValue("PUSH_DIALOG_LOOK_VIDEO_NUM", model.continuouslyWatchEpisodes)
            SP.setValue("PUSH_DIALOG_SHOW_NUM", model.popUpNum)
            SP.setValue("APP_TORE_TIMES", model.appStoreTimes)
            SP.setValue("APP_PAGE_ORDER", model.appPageOrder)
            SP.setValue("key_ad_config_unlock_channel_set", model.unLockChannelSet)
            // The map is held only in a static field on StringUtil, as a new mutable copy, so
            // unlike the SP values it does not outlive the process. A null map resets the field to
            // null.
            StringUtil.videoResourceAdUnlockMap = model.videoResourceAdUnlockMap?.toMutableMap()
            // When the nested config is null, the image compress switch and the retention dialog
            // count keep their previously stored values.
            model.config?.run {
                SP.setValue("APP_IMAGE_COMPRESS_SWITCH", imageCompressSwitch)
                SP.setValue("KEY_RETENTION_DIALOG_SHOW_NUM", popupRecommendCount)
            }
        }
    }

    /**
     * 是否支付登录
     */
    val loginPayState: String
        get() = SP.getStringValue("LOGIN_PAY") ?: ""

    /**
     * 获取添加追看数
     */
    val addWatchingNumber: Int
        get() = SP.getIntValue("READ_ADD_WATCHING")

    /**
     * 获取激励视频弹框类型
     */
    val rewardVideoDialogType: Int
        get() = SP.getIntValue("SHOW_OPEN_REWARD_VIDEO_DIALOG")

    /**
     * 显示推送弹框看了几集视频
     */
    val showPushWatchVideoNumber: Int
        get() = SP.getIntValue("PUSH_DIALOG_LOOK_VIDEO_NUM")

    /**
     * 获取广告推送弹窗显示次数
     */
    val pushDialogShowCount: Int
        get() = SP.getIntValue("PUSH_DIALOG_SHOW_NUM")

    /**
     * 应用商店弹框显示次数
     */
    val appStoreCount: Int
        get() = SP.getIntValue("APP_TORE_TIMES")

    /**
     * 获取App我的页面设置
     */
    val appPageOrder: Int
        get() = SP.getIntValue("APP_PAGE_ORDER")

    /**
     * 图片压缩开关，默认 1
     */
    fun getAppImageCompressSwitch(): Int {
        return SP.getIntValue("APP_IMAGE_COMPRESS_SWITCH", 1)
    }

    /**
     * 获取显示视频推广弹窗次数
     */
    val videoTipDialogShowCount: Int
        get() = SP.getIntValue("KEY_RETENTION_DIALOG_SHOW_NUM")

    /**
     * 阅读器锁章节设置
     */
    val lockCount: Int
        get() = SP.getIntValue("key_ad_config_unlock_channel_set")

    /**
     * Returns "16" only when SP has no string for the key. updateChannel never stores a blank
     * value.
     */
    fun getChannel(): String {
        return SP.getStringValue("key_app_channel") ?: "16"
    }

    fun updateChannel(value: String?) {
        // Null, empty and whitespace-only values are ignored, so the previously stored channel
        // stays in place.
        if (!value.isNullOrBlank()) {
            SP.setValue("key_app_channel", value)
        }
    }
}
