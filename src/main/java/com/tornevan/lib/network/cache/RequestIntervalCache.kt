/*
 * Keeps Int-to-Long values in one shared, lazily built MemoryCache sized by MAX_CACHE_COUNT (30).
 * get returns 0 when a key is absent, so a missing entry and a stored 0 look the same.
 */
package com.tornevan.lib.network.cache

import com.tornevan.lib.utils.cache.MemoryCache

/**
 *  请求间隔的缓存
 */
class RequestIntervalCache private constructor(){

    companion object {


        const val MAX_CACHE_COUNT = 30

        val instance: RequestIntervalCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RequestIntervalCache()
        }

    }

    private var cache = MemoryCache<Int, Long>(MAX_CACHE_COUNT)


    fun put(key: Int, value: Long) {
        cache.put(key, value)
    }

    fun get(key: Int):Long {
        return cache.get(key) ?:0L
    }
}
