/*
 * Builds a Retrofit instance over an OkHttp client that subclasses complete through baseUrl and
 * addInterceptors. createRetrofit uses createCacheClientBuilder, which adds
 * NetWorkCacheInterceptor on top of createClientBuilder's timeouts, debug SSL settings and
 * subclass interceptors. createRetrofit must run before createApi because mRetrofit is lateinit.
 * getNoCacheClient builds a separate client without the cache interceptor.
 */
package com.tornevan.lib.network

import com.tornevan.lib.network.interceptor.NetWorkCacheInterceptor
import com.tornevan.lib.network.ssl.SSLSocketCreator
import com.tornevan.lib.utils.BKAppUtils
import com.tornevan.lib.utils.sp.SPCache
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.OkHttpClient.Builder
import org.apache.http.conn.ssl.SSLSocketFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit 基类
 */
abstract class BaseApi {

    companion object {
        private const val TAG = "BK-API"

        //超时时间 默认 15 秒
        const val DEFAULT_TIME_OUT = 15L

        //读取时间 默认 15 秒
        const val DEFAULT_READ_TIME_OUT = 15L
    }

    //请求基础域名
    abstract fun baseUrl(): String

    //OkHttp 拦截器配置
    abstract fun addInterceptors(builder: OkHttpClient.Builder)

    /**
     * Built on the first getNoCacheClient call and reused by later calls.
     */
    private var mHttpClient: OkHttpClient? = null

    /**
     * Reading it before createRetrofit has run throws UninitializedPropertyAccessException.
     */
    lateinit var mRetrofit: Retrofit

    //Retrofit 初始化配置
    open fun createRetrofit() {
        mRetrofit = Retrofit.Builder()
            .client(createCacheClientBuilder().build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())    //配置 RxJava
            .addConverterFactory(GsonConverterFactory.create())           //配置 GSON
            .baseUrl(baseUrl())
            .build()
    }

    //创建使用Cache的Client
    open fun createCacheClientBuilder(): Builder =
        createClientBuilder().addInterceptor(NetWorkCacheInterceptor())

    //创建使用No Cache的Client
    open fun createClientBuilder(): Builder =
        Builder().apply {
            //设置超时时间
            connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
            writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
            readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS)
            // The SSL overrides apply only when isEnableDebug returns true; if one throws, the
            // exception is printed and the remaining overrides are skipped.
            if (isEnableDebug()) {
                try {
                    //不验证证书
                    sslSocketFactory(SSLSocketCreator.createAllowAllFactory())
                    //禁用 HostName 验证
                    hostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Subclass interceptors are added after the timeouts, so in the cached client they
            // come before NetWorkCacheInterceptor.
            addInterceptors(this)
        }

    /**
     * Requires both BKAppUtils.isDebugApp and the stored preference flag to be true.
     */
    private fun isEnableDebug(): Boolean {
        return BKAppUtils.isDebugApp() && SPCache.getBooleanValue("bk_debug:key_debug_network_enable")
    }

    open fun getNoCacheClient(): OkHttpClient {
        if (mHttpClient == null) {
            mHttpClient = createClientBuilder().build()
        }
        return mHttpClient!!
    }

    /**
     * Uses the Retrofit from createRetrofit, so every service goes through the cached client.
     */
    open fun <T> createApi(service: Class<T>): T {
        return mRetrofit.create(service)
    }
}
