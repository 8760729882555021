/*
 * Adapts the vivo PushClient SDK to BasePushProvider. Registration initializes the client and
 * turns push on, then, in the asynchronous callback, reports the registration id to the
 * PushManager handler's receiver and subscribes to the app's push tag; other overrides delegate to
 * PushClient.
 */
package com.welvodor.breader.push.vivopush

import android.content.Context

import com.welvodor.breader.commonlib.external.BKAppConstant
import com.welvodor.breader.push.PushManager
import com.welvodor.breader.push.base.BasePushProvider
import com.welvodor.breader.push.base.PlatformType
import com.welvodor.breader.push.bean.PushDataPlatform
import com.vivo.push.IPushActionListener
import com.vivo.push.PushClient
import com.vivo.push.util.VivoPushException

class VivoPushProvider : BasePushProvider() {
    override fun register(context: Context) {
        try {
            PushClient.getInstance(context.applicationContext).initialize()
            PushClient.getInstance(context.applicationContext).turnOnPush { state ->
                if (state == 0) {
                    val registerId = PushClient.getInstance(context).regId
                    // A null id means no success report and no topic subscription.
                    if (registerId != null) {
                        val pushData = PushDataPlatform(PlatformType.VIVO.value,registerId)
                        // Safe calls skip the report if the manager, handler or receiver is null,
                        // yet the topic is still set.
                        PushManager.instance?.getHandler()?.pushReceiver?.onRegisterSucceed(pushData)
                        PushClient.getInstance(context).setTopic(BKAppConstant.getPushTag(), IPushActionListener {})
                    }
                }
            }
        } catch (e: VivoPushException) {
            // If initialize throws, turnOnPush is never reached and nothing is reported.
            e.printStackTrace()
        }
    }

    override fun unRegister(context: Context) {
        PushClient.getInstance(context).turnOffPush(IPushActionListener {})
    }

    override fun getRegisterId(context: Context?): String? {
        return PushClient.getInstance(context).regId
    }

    override fun isSupport(context: Context?): Boolean {
        return PushClient.getInstance(context).isSupport
    }

    override fun getPlatformName(): String {
        return PlatformType.VIVO.value
    }
}
