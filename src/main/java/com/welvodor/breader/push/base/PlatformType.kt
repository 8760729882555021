package com.welvodor.breader.push.base

/**
 * 推送平台类型，value 为平台名字
 */
enum class PlatformType(val value: String) {
    XIAOMI("xiaomi"),
    OPPO("oppo"),
    VIVO("vivo"),
    HUAWEI("huawei"),
    GETUI("getui"),
    UMENG("umeng"),
    MEIZU("meizu")
}
