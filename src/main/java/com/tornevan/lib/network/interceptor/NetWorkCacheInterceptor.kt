/*
 * Serves GET requests from a NetWorkCache when their Retrofit method carries a Cache annotation,
 * and uses the network otherwise. The store value picks the cache for both the lookup and the
 * write. A non-blank hit comes back as a made-up 200 response. With cacheType 1, an entry older
 * than one minute also calls asyncCache, and the old value is still returned. With cacheType 0,
 * the hit is returned without that check. Each annotated request that reaches the network then has
 * its response put into the same cache.
 */
package com.tornevan.lib.network.interceptor

import com.tornevan.lib.network.annotation.Cache
import com.tornevan.lib.network.cache.NetWorkCache
import com.tornevan.lib.network.cache.NetWorkCacheFactory
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Invocation
import timber.log.Timber
import java.io.IOException
import kotlin.math.abs

/**
 * 拦截并缓存
 */
class NetWorkCacheInterceptor : Interceptor {

    companion object {
        private const val TAG = "CacheInterceptor"
        /**
         * Used as the status message of made-up responses, so callers can tell a cached reply from
         * a network one.
         */
        const val CACHE_MESSAGE = "use-td-network-cache"

        /** 异步更新缓存的最小间隔(有效时间内,若超过该间隔则异步更新缓存) */
        private const val ASYNC_CACHE_MIN_INTERVAL: Long = 1000 * 60
    }


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        var request = chain.request()
        // Stays false and 0 unless an annotated GET is found. Together they decide whether the
        // response is written after proceed, and to which store.
        var isCacheRequest = false
        var type = 0
        // The method name is matched without regard to case. Any other method skips the cache
        // completely, both the read and the write.
        if (request.method().equals("get", true)) { //只接管GET请求
            val methodName = StringBuilder()
            methodName.append(request.url().toString())

            // The Invocation tag is present only when Retrofit built the request. Without it no
            // annotation is found and the request is never cached.
            val invocation = request.tag(Invocation::class.java)
            val cache =
                invocation?.method()?.getAnnotation(Cache::class.java)
            if (cache != null) {
                isCacheRequest = true
                type = cache.store
                val expireTime = cache.expireTime
                Timber.i(
                    "cache url " + methodName.toString()
                            + " cache type: " + cache.cacheType
                )
                // The lookup takes the whole request and expireTime. A null result is a miss and
                // falls through to the network.
                val v = getCache(type).get(request, expireTime)
                if (v != null) {//访问本地数据
                    val cacheValue = v.value
                    val updateTime = v.updateTime
                    val currentTime = System.currentTimeMillis()
                    Timber.i("use local cache")
                    when (cache.cacheType) {
                        1 -> {
                            //缓存为空，则重新网络请求
                            if (!cacheValue.isBlank()) {
                                //超出异步更新缓存最小间隔时调用asyncCache,本次仍使用旧的缓存
                                if (abs(currentTime - updateTime) > ASYNC_CACHE_MIN_INTERVAL) {
                                    asyncCache(request, type)
                                }
                                Timber.i(
                                    TAG, "use cache succeed ,cache url "
                                            + methodName.toString()
                                            + " cache type: "
                                            + cache.cacheType
                                )
                                return getCacheResponse(cacheValue, request)
                            }
                        }
                        0 -> if (!cacheValue.isBlank()) {
                            Timber.i(
                                "use cache succeed ,cache url "
                                        + methodName.toString()
                                        + " cache type: " + cache.cacheType
                            )
                            return getCacheResponse(cacheValue, request)
                        }
                        else -> {
                        }
                    }
                }
            }
        }

        // Reached for a non-GET request, a missing annotation, a miss, a blank value, or a
        // cacheType other than 0 or 1.
        val response = chain.proceed(request)
        //同步更新缓存
        if (isCacheRequest) {
            // The entry is stored under the URL string, while the lookup received the Request. The
            // same response object is returned after put, so put runs before the caller reads the
            // body.
            getCache(type).put(request.url().toString(), response)
        }

        return response
    }

    private fun getCache(type: Int): NetWorkCache {
        return NetWorkCacheFactory.getCache(type)
    }

    @Throws(IOException::class)
    private fun getCacheResponse(cacheValue: String, request: Request): Response {

        // Built with no headers and a null media type, so the body has no Content-Type. The
        // protocol is fixed at HTTP/1.0.
        return Response.Builder()
            .code(200)
            .body(ResponseBody.create(null, cacheValue))
            .request(request)
            .message(CACHE_MESSAGE)
            .protocol(Protocol.HTTP_1_0)
            .build()
    }

    private fun asyncCache(request: Request, type: Int) {
    }
}
