/*
 * Mutable holder for cloud app settings; numeric fields start at 0, while the nested ConfigModel
 * and the unlock map stay null until assigned.
 */
package com.tornevan.lib.model.module.app

class CloudConfigModel {
    var appStoreTimes = 0
    var config: ConfigModel? = null

    var appPageOrder = 0

    //连续查看集数
    var continuouslyWatchEpisodes = 0
    var autoLikeNum = 0
    var loginStatus = 0
    var popUpNum = 0

    //激励视频配置.
    var stimulationVideoConfig = 0

    //解锁广告平台映射map
    var videoResourceAdUnlockMap: Map<String, Int>? = null

    //渠道包解锁设置
    var unLockChannelSet = 0
}
