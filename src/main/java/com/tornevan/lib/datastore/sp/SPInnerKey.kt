package com.tornevan.lib.datastore.sp

object SPInnerKey {
    const val SP_DEFAULT_NAME = "bk_sp"

    //对象信息
    internal const val PREFIX_OBJECT = "bk_obj_data:"

    //String, int 数据
    internal const val PREFIX_NORMAL = "normal:"

    //用于识别做住前缀 normal:xxxx, normal:, normal
    internal const val PREFIX_OBJECT_KEY = "bk_obj_data"
    /**
     * Each *_KEY equals its PREFIX_* value without the trailing colon; keep the two in step.
     */
    internal const val PREFIX_NORMAL_KEY = "normal"

}
