package com.welvodor.breader.push.bean

/**
 * 推送注册信息
 */
class PushDataPlatform(
    val platformName: String?,//推送平台名字（小米、华为等）
    val regId: String?//设备注册ID
)
