package com.welvodor.breader.push.base

import com.welvodor.breader.push.bean.PushDataMessage
import com.welvodor.breader.push.bean.PushDataPlatform

/**
 * 推送
 */
interface IPushReceiver {

    /**
     * 注册成功
     */
    fun onRegisterSucceed(platform: PushDataPlatform?)

    /**
     * 透传消息
     */
    fun onPassThroughMessageArrived(message: PushDataMessage?)

    /**
     * 通知消息
     */
    fun onNotificationMessageArrived(message: PushDataMessage?)

    /**
     * 已点击通知消息
     */
    fun onNotificationMessageClicked(message: PushDataMessage?)

}
