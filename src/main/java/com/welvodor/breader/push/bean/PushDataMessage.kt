package com.welvodor.breader.push.bean

/**
 * 推送消息
 */
class PushDataMessage(
    val extra: Map<String?, String?>?//消息附带的参数（scheme等）
)
