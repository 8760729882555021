/*
 * Keeps up to maxCount values in an androidx LruCache, which counts entries because sizeOf is not
 * overridden. Each value is wrapped in a CacheModel whose updateTime holds an expiry time, and get
 * returns the value only until that time passes.
 */
package com.tornevan.lib.utils.cache

import androidx.collection.LruCache
import com.tornevan.lib.utils.cache.model.CacheModel

/**
 * 内存缓存
 */
class MemoryCache<KEY:Any,T:Any>(val maxCount: Int){

    private val mMemoryCache: LruCache<KEY, CacheModel> = LruCache(maxCount)

    /**
     * saveTime 是几毫秒
     */
    @JvmOverloads
    fun put(key: KEY?, value: T?, saveTime: Long = -1) {
        if (value == null || key == null) {
            return
        }
        // A negative saveTime stores -1, meaning the entry never expires; saveTime 5000 at time
        // 1000 stores 6000, and a get at 6001 removes the entry and returns defaultValue.
        val expireTime = if (saveTime < 0) -1L else saveTime + System.currentTimeMillis()
        mMemoryCache.put(key, CacheModel(expireTime, value))
    }

    @JvmOverloads
    fun get(key: KEY?, defaultValue: T? = null): T? {
        if (key == null) {
            return defaultValue
        }
        var obj: CacheModel?
        try {
            obj = mMemoryCache.get(key)
            if (obj == null) {
                return defaultValue
            }

            if (obj.updateTime == -1L || obj.updateTime >= System.currentTimeMillis()) {
                return obj.objectData as T
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        obj = mMemoryCache.remove(key)
        return defaultValue
    }

    fun remove(key: KEY?): Any? {
        return if (key == null) {
            null
        } else mMemoryCache.remove(key)?.objectData
    }

    fun getCacheCount():Int{
        return mMemoryCache.size()
    }

    fun clear(){
        mMemoryCache.evictAll()
    }
}
