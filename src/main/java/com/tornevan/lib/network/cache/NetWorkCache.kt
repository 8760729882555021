/*
 * Keeps server JSON responses on disk, keyed by URL or by a caller key, in one of two
 * DiskCache-backed singletons that have separate directories and size limits. put(Response) reads
 * a copy of the body, so the response can still be consumed. It keeps the body only for HTTP 200
 * with business code SUCCESS_OPERATION and non-null data, then writes through the synchronized
 * string put. get returns the stored model unless it is older than expireTime, in which case it
 * deletes the entry and returns null.
 */
package com.tornevan.lib.network.cache

import com.tornevan.lib.network.BaseResponse
import com.tornevan.lib.network.config.HttpCode
import com.tornevan.lib.network.utils.CacheFilePathUtils
import com.tornevan.lib.utils.BKJsonUtils
import com.tornevan.lib.utils.FileUtils
import com.tornevan.lib.utils.cache.DiskCache
import com.tornevan.lib.utils.cache.model.CacheModel
import java.io.File
import java.nio.charset.Charset
import okhttp3.Request
import okhttp3.Response

class NetWorkCache private constructor(val directory: File, val maxSize: Long = 50 * 1024 * 1024, val version: Int = 1000) {

    private var cache = DiskCache(directory, maxSize, version)

    companion object {

        // Built on first access only. The directory is created before DiskCache opens it, and the
        // limit is 50 × 1024 × 1024 = 52,428,800 bytes.
        val instance: NetWorkCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val path = CacheFilePathUtils.getNetworkCachePath()
            FileUtils.createOrExistsDir(path)
            NetWorkCache(File(path), 50 * 1024 * 1024, 1000)
        }


        /**
         * 目录类型缓存
         */
        val dirInstance: NetWorkCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Same setup as instance, but in its own directory with a 100 MB limit, so
            // directory-type entries never evict normal ones.
            val path = CacheFilePathUtils.getNetworkDirCachePath()
            FileUtils.createOrExistsDir(path)
            NetWorkCache(File(path), 100 * 1024 * 1024, 1000)
        }
    }

    fun put(key: String, response: Response) {
        try {
            val responseBody = response.body() ?: return
            val source = responseBody.source()
            // Pulls the whole body into the source's buffer. Reading a clone of that buffer leaves
            // the original bytes for whoever reads the response next.
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            val buffer = source.buffer
            val charset = Charset.forName("UTF-8")
            buffer.clone().use {
                source -> run {
                    val responseJson = source.readString(charset)
                    if (response.code() == 200) {
                        val baseResponse = BKJsonUtils.toObject(responseJson, BaseResponse::class.java)
                        // A body that fails to parse, carries another business code or has null
                        // data is not written.
                        if (baseResponse != null && baseResponse.code == HttpCode.SUCCESS_OPERATION && baseResponse.data != null) {
                            put(key, responseJson)
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }


    }

    /**
     * Writes are serialized on this instance, so the two singletons lock separately.
     */
    fun put(key: String, value: String) {
        synchronized(this) { cache.put(key, value) }
    }

    /**
     * The default here is 1000 ms, unlike the key-based overloads, where 0 turns expiry off.
     */
    fun get(request: Request, expireTime: Long = 1000L): CacheModel? {
        val url = request.url().toString()
        return get(url, expireTime)
    }

    fun get(key: String): CacheModel? {
        return get(key, 0L)
    }

    fun get(key: String, expireTime: Long = 0): CacheModel? {
        val updateTime = System.currentTimeMillis()
        val cacheModel = cache.get(key)
        val value = cacheModel.value
        if (value.isNotBlank()) {
            // Example: saved at t=10,000 and read at t=12,500 with expireTime 1,000 gives |2,500|
            // > 1,000, so the entry is deleted and null returned. With expireTime 0 the entry
            // never expires, and a blank value always counts as a miss.
            if (Math.abs(updateTime - cacheModel.updateTime) > expireTime && expireTime != 0L) {
                cache.delete(key)
            } else {
                return cacheModel
            }
        }
        return null
    }

}
