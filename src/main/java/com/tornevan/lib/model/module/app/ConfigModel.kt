/*
 * Holds two integer control settings, both 0 until assigned.
 */
package com.tornevan.lib.model.module.app

/**
 * 控制项
 */
class ConfigModel {
    //是否开启图片压缩
    var imageCompressSwitch = 0
    var popupRecommendCount = 0
}
