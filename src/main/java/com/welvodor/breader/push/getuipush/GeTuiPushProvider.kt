/*
 * Connects the igexin PushManager to the BasePushProvider contract; only register calls the SDK,
 * and the other overrides return fixed values or do nothing.
 */
package com.welvodor.breader.push.getuipush

import android.content.Context
import com.igexin.sdk.PushManager
import com.welvodor.breader.push.base.BasePushProvider
import com.welvodor.breader.push.base.PlatformType

/**
 * 个推推送
 */
class GeTuiPushProvider : BasePushProvider() {

    override fun register(mContext: Context) {
        PushManager.getInstance().initialize(mContext)
    }

    override fun getRegisterId(mContext: Context?): String? {
        return null
    }

    override fun getPlatformName(): String {
        return PlatformType.GETUI.value
    }

    /**
     * Reports every device as supported, whatever its brand.
     */
    override fun isSupport(mContext: Context?): Boolean {
        return true
    }

    override fun unRegister(mContext: Context) {

    }
}
