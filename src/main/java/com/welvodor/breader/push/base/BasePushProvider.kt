package com.welvodor.breader.push.base

import android.content.Context

/**
 * 推送提供者基类
 */
abstract class BasePushProvider {

    /**
     * 初始化推送平台
     */
    abstract fun register(mContext: Context)

    /**
     * 取消注册推送平台
     */
    abstract fun unRegister(mContext: Context)

    /**
     * 获取设备推送注册ID
     */
    abstract fun getRegisterId(mContext: Context?): String?

    /**
     * 获取支持的推送平台类型
     */
    abstract fun getPlatformName(): String

    /**
     * 判断对应使用的推送平台与正在用的设备类型是否匹配
     */
    abstract fun isSupport(mContext: Context?): Boolean
}
