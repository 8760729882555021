/*
 * Wraps SharedPreferences so that one string key picks both the file and the entry. "name:key"
 * stores key in the file called name, and a key without a colon goes unchanged into
 * SP_UTILS_DEFAULT_NAME. Opened files are cached in a SparseArray, so each is fetched from the
 * Context once. Every typed setter and getter gets its file from getSharedPreferences and its
 * entry name from convertKey, and objects are stored as JSON in the PREFIX_CACHE_KEY file.
 */
package com.tornevan.lib.utils.sp

import android.content.Context
import android.content.SharedPreferences
import android.util.SparseArray
import com.tornevan.lib.utils.BKJsonUtils
import com.tornevan.lib.utils.BKStringUtils
import splitties.init.appCtx
import timber.log.Timber

/**
 * Use:SharedPreference 类
 */
object SPCache {

    /**
     * Indexed by BKStringUtils.hashCode of the file name rather than by the name itself, and
     * filled lazily by getSP.
     */
    private val spCacheMap = SparseArray<SharedPreferences>()

    /**
     * 根据key生成对应的sp名称缓存
     */
    private fun getSharedPreferences(key: String): SharedPreferences {
        var spName = SPCacheKey.SP_UTILS_DEFAULT_NAME
        try {
            // Takes the text before the first colon: "bk_debug:key_debug_network_enable" opens the
            // file "bk_debug".
            spName = if (key.contains(":")) {
                key.split(":")[0]
            } else {
                SPCacheKey.SP_UTILS_DEFAULT_NAME
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return SPCache.getSP(spName)
    }

    fun appContext(): Context {
        return appCtx
    }

    fun getSP(name: String) : SharedPreferences {
        val realSpName = if (name.isNullOrBlank()) {
            SPCacheKey.PREFIX_NORMAL_KEY
        } else {
            name
        }
        val cacheKey = BKStringUtils.hashCode(realSpName)
        var sp = spCacheMap[cacheKey]
        try {
            // On a miss the file is opened with MODE_PRIVATE and cached; the catch block repeats
            // the same open and caching.
            if (sp == null) {
                sp = appContext().getSharedPreferences(name, Context.MODE_PRIVATE)
                spCacheMap.put(cacheKey, sp)
            }
        } catch (e: Exception) {
            sp = appContext().getSharedPreferences(name, Context.MODE_PRIVATE)
            spCacheMap.put(cacheKey, sp)
        }
        return sp!!
    }

    private fun getNormalSP(): SharedPreferences {
        return appContext().getSharedPreferences(SPCacheKey.PREFIX_NORMAL_KEY, Context.MODE_PRIVATE)
    }

    /**
     * 设置base类型数据
     */
    fun setValue(k : String,value: Any?) {
        try {
            val key = isBindUser(k)
            // Only String, Long, Int, Boolean and Float are written; null and any other type, such
            // as Double, are only logged. apply() updates memory at once and writes to disk in the
            // background.
            if (value is String){
                getSharedPreferences(k).edit().putString(key,value).apply()
            } else if (value is Long) {
                getSharedPreferences(k).edit().putLong(key,value).apply()
            } else if (value is Int) {
                getSharedPreferences(k).edit().putInt(key,value).apply()
            } else if (value is Boolean) {
                getSharedPreferences(k).edit().putBoolean(key,value).apply()
            } else if (value is Float) {
                getSharedPreferences(k).edit().putFloat(key,value).apply()
            } else {
                Timber.e("请输入合法类型参数")
            }
        } catch (e:Exception){
            Timber.e("SharedPreferences 保存异常 key = ${k} value= ${value}")
            e.printStackTrace()
        }

    }

    fun removeValue(k : String) {
        try {
            val key = isBindUser(k)
            getSharedPreferences(k).edit().remove(key).apply()
        } catch (e:Exception){
            Timber.e("SharedPreferences 移除异常 key = ${k}")
            e.printStackTrace()
        }
    }

    /**
     * 设置集合类型数据
     */
    fun setArrayValue(k : String,value: Set<String>) {
        // Unlike setValue, there is no try/catch here, so failures reach the caller.
        val key = isBindUser(k)
        getSharedPreferences(k).edit().putStringSet(key,value).apply()
    }

    /**
     * 以 JSON 字符串形式保存对象
     */
    fun setObjectValue(k : String,value : Any?) {
        // For k "user" this becomes "bk_utils_cache_data:user", which puts the JSON in the file
        // bk_utils_cache_data under the key "user".
        setValue("${SPCacheKey.PREFIX_CACHE_KEY}:${k}",BKJsonUtils.toJson(value))
    }


    fun getStringValue(k : String): String? {
        return getStringValue(k,"")
    }

    fun <T> getObjectValue(k : String,type : Class<T>) : T? {
        val result = getStringValue("${SPCacheKey.PREFIX_CACHE_KEY}:${k}")
        // An absent entry reads as "" because of getStringValue's default, so it returns null here
        // without parsing.
        if (result.isNullOrBlank())
            return null
        return BKJsonUtils.toObject(result,type)
    }

    fun getStringValue(k : String,defaultValue : String): String? {
        val key = isBindUser(k)
        return getSharedPreferences(k).getString(key,defaultValue)
    }

    fun getIntValue(k: String): Int {
        return getIntValue(k,0)
    }

    fun getIntValue(k: String,defaultValue : Int): Int {
        val key = isBindUser(k)
        return getSharedPreferences(k).getInt(key,defaultValue)
    }

    fun getLongValue(k: String): Long {
        return getLongValue(k,0)
    }

    fun getLongValue(k: String,defaultValue : Long): Long {
        val key = isBindUser(k)
        return getSharedPreferences(k).getLong(key,defaultValue)
    }

    fun getFloatValue(k: String): Float {
        return getFloatValue(k,0F)
    }

    fun getFloatValue(k: String,defaultValue : Float): Float {
        val key = isBindUser(k)
        return getSharedPreferences(k).getFloat(key,defaultValue)
    }

    fun getBooleanValue(k: String): Boolean {
        return getBooleanValue(k,false)
    }

    fun getBooleanValue(k: String,defaultValue : Boolean): Boolean {
        val key = isBindUser(k)
        return getSharedPreferences(k).getBoolean(key,defaultValue)
    }

    fun getArrayValue(k: String): Set<String>? {
        // A new HashSet on each call is the default returned when the key is absent.
        return getArrayValue(k, HashSet())
    }

    fun getArrayValue(k: String,defaultValue : Set<String>): Set<String>? {
        val key = isBindUser(k)
        return getSharedPreferences(k).getStringSet(key,defaultValue)
    }

    /**
     * key 含 ":" 时取其后的部分作为存储 key，否则原样返回
     */
    fun convertKey(key: String) = if (key.contains(":")) {
        // Only the part between the first and second colon is used, so "a:b:c" maps to the entry
        // "b", while getSharedPreferences takes the file "a" from the same key.
        key.split(":")[1]
    } else {
        key
    }


    /**
     * Delegates to convertKey; every getter and setter calls it to get the entry name inside the
     * chosen file.
     */
    private fun isBindUser(key: String):String{
        return convertKey(key)
    }
}
