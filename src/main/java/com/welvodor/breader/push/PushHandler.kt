package com.welvodor.breader.push

import com.welvodor.breader.push.base.IPushReceiver

/**
 * 把各推送通道的回调交给 PushManager 设置的接收者
 */
class PushHandler {
    var pushReceiver: IPushReceiver? = null
        private set

    fun setCallPushReceiver(receiver: IPushReceiver?) {
        pushReceiver = receiver
    }
}
