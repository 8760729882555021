package com.tornevan.lib.datastore.sp

import com.tornevan.lib.utils.sp.SPCache

/**
 * App key/value store. A key "file:key" is kept in the SharedPreferences file "file" (the same files
 * SPCache reads); a key without ':' in the file SPInnerKey.SP_DEFAULT_NAME.
 */
object SP {

    private fun fullKey(key: String): String =
        if (key.contains(":")) key else "${SPInnerKey.SP_DEFAULT_NAME}:$key"

    /**
     * Stores a String, Int, Long, Boolean or Float; null removes the key.
     */
    fun setValue(key: String, value: Any?) {
        if (value == null) {
            removeValue(key)
        } else {
            SPCache.setValue(fullKey(key), value)
        }
    }

    fun removeValue(key: String) {
        SPCache.removeValue(fullKey(key))
    }

    /**
     * A missing key reads as "".
     */
    fun getStringValue(key: String): String = SPCache.getStringValue(fullKey(key), "") ?: ""

    fun getStringValue(key: String, defaultValue: String): String? = SPCache.getStringValue(fullKey(key), defaultValue)

    fun getIntValue(key: String): Int = getIntValue(key, 0)

    fun getIntValue(key: String, defaultValue: Int): Int = SPCache.getIntValue(fullKey(key), defaultValue)

    fun getLongValue(key: String): Long = getLongValue(key, 0L)

    fun getLongValue(key: String, defaultValue: Long): Long = SPCache.getLongValue(fullKey(key), defaultValue)

    fun getBooleanValue(key: String): Boolean = getBooleanValue(key, false)

    fun getBooleanValue(key: String, defaultValue: Boolean): Boolean =
        SPCache.getBooleanValue(fullKey(key), defaultValue)
}
