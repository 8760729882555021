/*
 * Moves a request to the scheme, host and port named in its baseUrl header, keeps its path and
 * query, and then passes it down the chain.
 */
package com.tornevan.lib.network.interceptor

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 动态改变baseUrl
 */
class DynamicUrlInterceptor : Interceptor {
    private val BASE_URL = "baseUrl"

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val headers = request.headers(BASE_URL)
        if (headers != null && headers.isNotEmpty()) {
            val oldUrl = request.url()
            // Only the first baseUrl header is used. A value that does not parse leaves the URL as
            // it was, and the header is still sent.
            val baseUrl = HttpUrl.parse(headers[0])
            if (baseUrl != null) {
                val newUrl = oldUrl.newBuilder()
                    .scheme(baseUrl.scheme())
                    .host(baseUrl.host())
                    .port(baseUrl.port())
                    .build()

                request = request.newBuilder().url(newUrl).build()
            }
        }
        return chain.proceed(request)
    }
}
