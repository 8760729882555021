package com.welvodor.breader.push.mipush

import android.content.Context
import com.welvodor.breader.push.PushManager
import com.welvodor.breader.push.base.PlatformType
import com.welvodor.breader.push.bean.PushDataMessage
import com.welvodor.breader.push.bean.PushDataPlatform
import com.xiaomi.mipush.sdk.MiPushClient
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

/**
 * 小米推送回调：注册结果和通知点击交给 PushHandler 的接收者
 */
class MiPushMessageReceiver : PushMessageReceiver() {

    override fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage?) {
        // 0 is success; the first argument of "register" is the registration id.
        val regId = message?.commandArguments?.firstOrNull()
        if (message?.command == MiPushClient.COMMAND_REGISTER && message.resultCode == 0L && !regId.isNullOrEmpty()) {
            PushManager.instance?.getHandler()?.pushReceiver
                ?.onRegisterSucceed(PushDataPlatform(PlatformType.XIAOMI.value, regId))
        }
    }

    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage?) {
        PushManager.instance?.getHandler()?.pushReceiver?.onNotificationMessageClicked(PushDataMessage(message?.extra))
    }
}
