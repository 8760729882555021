/*
 * Names of SharedPreferences files and keys used by SPCache. Each *_KEY value is a file name, and
 * a "file:entry" string splits at its colon.
 */
package com.tornevan.lib.utils.sp

/**
 * Use:sp 缓存模块的key，与app无关
 */
object SPCacheKey {

    /**
     * Use:SharedPreference key
     * 有前缀的分类，无前缀的归总
     */
    const val PREFIX_NORMAL = "utils_normal:"
    const val PREFIX_NORMAL_KEY = "utils_normal"

    const val PREFIX_CACHE = "bk_utils_cache_data:"
    const val PREFIX_CACHE_KEY = "bk_utils_cache_data"

    //debug
    const val PREFIX_DEBUG = "bk_debug:"
    const val PREFIX_DEBUG_KEY = "bk_debug"
    /**
     * Resolves to the file "bk_debug" and the entry "key_debug_network_enable".
     */
    const val KEY_DEBUG_NETWORK_ENABLE = "$PREFIX_DEBUG_KEY:key_debug_network_enable"

    /**重要不可变
     * 默认sp名称
     */
    const val SP_UTILS_DEFAULT_NAME = "bk_utils_sp"


    /**
     * status_bar_height
     */
    const val STATUS_BAR_HEIGHT = "status_bar_height"
}
