package com.welvodor.breader.push.getuipush

import android.content.Context
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTNotificationMessage
import com.welvodor.breader.push.PushManager
import com.welvodor.breader.push.base.PlatformType
import com.welvodor.breader.push.bean.PushDataMessage
import com.welvodor.breader.push.bean.PushDataPlatform

/**
 * 个推回调：client id 和通知点击交给 PushHandler 的接收者
 */
class GeTuiIntentService : GTIntentService() {

    override fun onReceiveClientId(context: Context?, clientid: String?) {
        if (!clientid.isNullOrEmpty()) {
            PushManager.instance?.getHandler()?.pushReceiver
                ?.onRegisterSucceed(PushDataPlatform(PlatformType.GETUI.value, clientid))
        }
    }

    override fun onNotificationMessageClicked(context: Context?, message: GTNotificationMessage?) {
        // Getui's notification carries no fields of the sender's, so the click opens the home alone.
        PushManager.instance?.getHandler()?.pushReceiver?.onNotificationMessageClicked(PushDataMessage(null))
    }
}
