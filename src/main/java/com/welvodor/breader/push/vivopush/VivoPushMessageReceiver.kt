package com.welvodor.breader.push.vivopush

import android.content.Context
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import com.welvodor.breader.push.PushManager
import com.welvodor.breader.push.bean.PushDataMessage

/**
 * vivo推送回调：通知点击交给 PushHandler 的接收者（注册结果由 turnOnPush 回调）
 */
class VivoPushMessageReceiver : OpenClientPushMessageReceiver() {

    override fun onNotificationMessageClicked(context: Context?, message: UPSNotificationMessage?) {
        PushManager.instance?.getHandler()?.pushReceiver?.onNotificationMessageClicked(PushDataMessage(message?.params))
    }
}
