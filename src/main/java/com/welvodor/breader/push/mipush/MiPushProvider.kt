/*
 * Connects MiPushClient to the BasePushProvider contract: register and unRegister pass straight to
 * the client, and getRegisterId reads the ID from the client. isSupport decides by device brand
 * alone, without calling the SDK.
 */
package com.welvodor.breader.push.mipush

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.welvodor.breader.push.base.BasePushProvider
import com.welvodor.breader.push.base.PlatformType
import com.xiaomi.mipush.sdk.MiPushClient

/**
 * 小米推送
 */
class MiPushProvider : BasePushProvider() {

    override fun register(mContext: Context) {
        MiPushClient.registerPush(
            mContext,
            "YOUR_XIAOMI_PUSH_APP_ID",
            "YOUR_XIAOMI_PUSH_APP_KEY"
        )
    }

    override fun unRegister(mContext: Context) {
        MiPushClient.unregisterPush(mContext)
    }

    override fun getRegisterId(mContext: Context?): String? {
        // The context may be null here and is passed to MiPushClient.getRegId unchanged.
        return MiPushClient.getRegId(mContext)
    }

    override fun getPlatformName(): String {
        return PlatformType.XIAOMI.value
    }


    override fun isSupport(mContext: Context?): Boolean {
        // Uses Build.MANUFACTURER when Build.BRAND is null or empty. For example, BRAND "Redmi"
        // matches regardless of case, and an empty BRAND with MANUFACTURER "Xiaomi" also matches.
        val brand = if (TextUtils.isEmpty(Build.BRAND)) {
            Build.MANUFACTURER
        } else {
            Build.BRAND
        }
        return (brand.equals(other = "xiaomi", ignoreCase = true)
                || brand.equals(other = "redmi", ignoreCase = true)
                || brand.equals(other = "blackshark", ignoreCase = true))
    }

}
