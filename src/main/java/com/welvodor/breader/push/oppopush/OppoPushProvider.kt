/*
 * Connects HeytapPushManager to the BasePushProvider contract. register initializes the SDK and
 * then registers with a key, a secret and an OppoPushRegisterReceiver callback. unRegister and
 * getRegisterId call the manager's static methods and do not use the context.
 */
package com.welvodor.breader.push.oppopush

import android.content.Context
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.welvodor.breader.push.base.BasePushProvider
import com.welvodor.breader.push.base.PlatformType

/**
 * oppo推送
 */
class OppoPushProvider : BasePushProvider() {

    companion object {
        const val TAG = "OppoPushProvider"
    }

    override fun register(mContext: Context) {
        //初始化，注册
        HeytapPushManager.init(mContext, false)
        // Registration results arrive through the OppoPushRegisterReceiver callback, not through a
        // return value from this method.
        HeytapPushManager.register(
            mContext, "YOUR_OPPO_PUSH_APP_KEY",
            "YOUR_OPPO_PUSH_APP_SECRET", OppoPushRegisterReceiver() as ICallBackResultService
        )
    }

    override fun unRegister(mContext: Context) {
        //取消注册
        HeytapPushManager.unRegister()
    }

    override fun getRegisterId(mContext: Context?): String? {
        //获取设备Token
        return HeytapPushManager.getRegisterID()
    }

    override fun getPlatformName(): String {
        return PlatformType.OPPO.value
    }

    override fun isSupport(mContext: Context?): Boolean {
        // Calls init again before isSupportPush, so this check does not rely on register having
        // run first.
        HeytapPushManager.init(mContext, false)
        //判断手机是否Oppo手机并且是否支持推送
        return HeytapPushManager.isSupportPush(mContext)
    }
}
