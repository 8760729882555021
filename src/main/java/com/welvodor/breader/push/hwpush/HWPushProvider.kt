/*
 * Fills the BasePushProvider contract for the HUAWEI platform type; register and unRegister do
 * nothing, and getRegisterId always returns null.
 */
package com.welvodor.breader.push.hwpush

import android.content.Context
import com.welvodor.breader.commonlib.utils.DeviceUtils
import com.welvodor.breader.push.base.BasePushProvider
import com.welvodor.breader.push.base.PlatformType

/**
 * 华为推送
 */
class HWPushProvider : BasePushProvider() {

    override fun register(mContext: Context) {

    }

    override fun unRegister(mContext: Context) {

    }

    override fun getRegisterId(mContext: Context?): String? {
        return null
    }

    override fun getPlatformName(): String {
        return PlatformType.HUAWEI.value
    }

    /**
     * Support depends only on DeviceUtils.checkDevice(), the same check PushUtils uses before
     * building a click request.
     */
    override fun isSupport(mContext: Context?): Boolean {
        return DeviceUtils.checkDevice()
    }
}
