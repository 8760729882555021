package com.welvodor.breader.commonlib.network

import com.tornevan.lib.network.BaseApi
import com.tornevan.lib.network.BaseResponse
import com.welvodor.breader.commonlib.network.config.HostUrls
import com.welvodor.breader.commonlib.network.interceptor.CommonRequestInterceptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/**
 * The app's Retrofit services on the API host (HostUrls), signed by CommonRequestInterceptor.
 * execute runs one call off the main thread: the answer's data when the server says success, else
 * a failure carrying its message.
 */
object Api : BaseApi() {
    private var host: String? = null

    override fun baseUrl(): String = HostUrls.getApiHost()

    override fun addInterceptors(builder: OkHttpClient.Builder) {
        builder.addInterceptor(CommonRequestInterceptor())
    }

    @Synchronized
    override fun <T> createApi(service: Class<T>): T {
        val current = baseUrl()
        if (current != host) {
            host = current
            createRetrofit()
        }
        return super.createApi(service)
    }

    suspend fun <T> execute(block: suspend Api.() -> BaseResponse<T>): Result<T?> = withContext(Dispatchers.IO) {
        runCatching {
            val response = block()
            if (!response.isSuccess) {
                throw IllegalStateException(response.message ?: "code ${response.code}")
            }
            response.data
        }
    }
}
