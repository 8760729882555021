/*
 * Throttles Retrofit methods annotated with Interval. For each URL it records, in
 * RequestIntervalCache, the time of every request it lets through. A repeat inside minInterval
 * gets a made-up 200 response whose JSON body is a BaseResponse with HttpCode.REQUEST_BLOCKED.
 * Blocked calls never reach the network and do not refresh the recorded time.
 */
package com.tornevan.lib.network.interceptor

import com.tornevan.lib.network.BaseResponse
import com.tornevan.lib.network.annotation.Interval
import com.tornevan.lib.network.cache.RequestIntervalCache
import com.tornevan.lib.network.config.HttpCode
import com.tornevan.lib.utils.BKJsonUtils
import com.tornevan.lib.utils.BKStringUtils
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Invocation
import java.io.IOException
import kotlin.math.abs

/**
 * 限制某个请求的时间间隔
 */
class RequestIntervalInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val invocation = request.tag(Invocation::class.java)
        val interval: Interval? =
            invocation?.method()?.getAnnotation(Interval::class.java)
        if (interval != null) {
            val currentTime = System.currentTimeMillis()
            val key = request.url().toString()
            // The key is the full URL including the query, so the same endpoint with different
            // parameters is throttled separately.
            val id = BKStringUtils.hashCode(key)
            val lastRequestTime = RequestIntervalCache.instance.get(id)
            // Only a positive stored time is compared; otherwise the call passes straight through.
            if (lastRequestTime > 0) {
                val minInterval = interval.minInterval
                // For example, with minInterval 1000 and the last call at 5000, a call at 5600
                // gives 600 < 1000 and is blocked. A call at 6000 passes and records 6000.
                if (abs(currentTime - lastRequestTime) < minInterval) {
                    //拦截
                    return getBlockResponse(request)
                }
            }
            // The time is recorded before proceed, so a request that later fails still starts the
            // interval.
            RequestIntervalCache.instance.put(id, currentTime)
        }
        return chain.proceed(request)
    }

    private fun getBlockResponse(request: Request): Response {
        val baseResponse = BaseResponse<Any>()
        baseResponse.setCode(HttpCode.REQUEST_BLOCKED)
        baseResponse.setMessage("请勿重复操作")
        // The client receives HTTP 200, so callers detect the block only from the code in the JSON
        // body.
        val json = BKJsonUtils.toJson(baseResponse)
        return Response.Builder()
            .code(200)
            .body(ResponseBody.create(null, json))
            .request(request)
            .message("Request interrupted")
            .protocol(Protocol.HTTP_1_0)
            .build()
    }
}
