/*
 * Rewrites every outgoing request: it replaces the User-Agent, adds client and cookie headers, and
 * attaches a millisecond timestamp plus an MD5 signature. POST form bodies and zero-length POST
 * bodies are rebuilt as forms carrying time and sign fields, while every non-POST request gets
 * time and sign appended to its URL query. The signature is MD5 over the sign key followed by each
 * sorted name=value pair, each prefixed with an ampersand. Text POST bodies are gzipped when the
 * Retrofit method carries GZip.
 */
package com.welvodor.breader.commonlib.network.interceptor

import com.tornevan.lib.network.annotation.GZip
import com.tornevan.lib.network.utils.ApiEncryptUtils
import com.tornevan.lib.network.utils.HeaderUtils
import com.tornevan.lib.network.utils.PostBody
import com.welvodor.breader.commonlib.external.BKAppConstant
import com.welvodor.breader.commonlib.external.BKRequestBase

import java.io.IOException

import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import retrofit2.Invocation

/**
 * 集中处理业务接口的公共拦截器
 */
class CommonRequestInterceptor : Interceptor {

    companion object {
        private const val P_SIGN = "sign"
        private const val P_TIME = "time"
    }

    /**
     * Fetched afresh on each access, not cached here.
     */
    private val aesKey: String?
        get() = BKAppConstant.getSignKey()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()

        val httpMethod: String = originalRequest.method()
        // The POST branches may replace this builder's body and the other branch its URL;
        // addHeader appends, so an X-Client or COOKIE already present stays beside the new one.
        val newRequestBuilder: Request.Builder = chain.request().newBuilder()
            .removeHeader("User-Agent")
            .addHeader("User-Agent", HeaderUtils.getUserAgent())
            .addHeader("X-Client", BKRequestBase.getXClient())
            .addHeader("COOKIE", BKRequestBase.getCookie())

        // One timestamp feeds both the signed text and the sent parameter, so the server can
        // rebuild the same string.
        val currentTimestamp = System.currentTimeMillis()

        // 处理POST请求
        if (isPost(httpMethod)) {
            val currentRequestBody = originalRequest.body()
            // 表单格式
            if (isPostFormBody(httpMethod, currentRequestBody)
                || isPostEmptyBody(httpMethod, currentRequestBody)) {
                val plainTextList = mutableListOf<String>()
                val newRequestBodyBuilder = FormBody.Builder()

                plainTextList.add("$P_TIME=$currentTimestamp")
                newRequestBodyBuilder.add(P_TIME, "$currentTimestamp")
                if (currentRequestBody is FormBody) {
                    for (index in 0 until currentRequestBody.size()) {
                        newRequestBodyBuilder.add(currentRequestBody.name(index), currentRequestBody.value(index))
                        plainTextList.add("${currentRequestBody.name(index)}=${currentRequestBody.value(index)}")
                    }
                }
                // Sorting whole name=value strings makes the hash independent of field order; e.g.
                // keyword=a, pageNum=1, userPath=x and time=T hash as
                // key&keyword=a&pageNum=1&time=T&userPath=x.
                plainTextList.sort()
                val sb = StringBuilder()
                sb.append(aesKey)
                for (s in plainTextList) {
                    sb.append("&").append(s)
                }
                val md5PlText: String? = ApiEncryptUtils.md5(sb.toString())
                // The sign field is added last and is not part of the hashed text.
                newRequestBodyBuilder.add(P_SIGN, md5PlText ?: "")
                newRequestBuilder.post(newRequestBodyBuilder.build())
            } else if (isPostMultipartBody(httpMethod, originalRequest.body())) {
                // multipart形式不做签名处理
            }

            // 处理text类型的数据格式
            if (isPostTextBody(httpMethod, currentRequestBody)) {
                // Retrofit tags requests with the Invocation of the interface method; requests
                // without that tag are not gzipped.
                val currentTag: Invocation? = originalRequest.tag(Invocation::class.java)
                val annotation: GZip? = currentTag?.method()?.getAnnotation(GZip::class.java)
                if (annotation != null && currentRequestBody != null) {
                    // Removing first keeps a single Content-Encoding value.
                    newRequestBuilder.removeHeader("Content-Encoding")
                    newRequestBuilder.addHeader("Content-Encoding", "gzip")
                    newRequestBuilder.post(PostBody.createGZipBody(currentRequestBody))
                }
            }
        } else {
            // Every non-POST method lands here, not only GET, and is signed over its query
            // parameters.
            val plainTextList = mutableListOf<String>()
            val sb = StringBuilder()

            plainTextList.add("$P_TIME=$currentTimestamp")
            val httpUrl = originalRequest.url()
            for (i in 0 until httpUrl.querySize()) {
                plainTextList.add("${httpUrl.queryParameterName(i)}=${httpUrl.queryParameterValue(i)}")
            }

            plainTextList.sort()
            sb.append(aesKey)
            for (s in plainTextList) {
                sb.append("&").append(s)
            }
            val md5PlText: String? = ApiEncryptUtils.md5(sb.toString())

            // Existing query parameters stay, and time and sign are appended after them.
            val newUrlBuilder: HttpUrl.Builder = httpUrl.newBuilder()
                .scheme(originalRequest.url().scheme())
                .host(originalRequest.url().host())
                .addQueryParameter(P_TIME, "$currentTimestamp")
                .addQueryParameter(P_SIGN, md5PlText ?: "")
            newRequestBuilder.url(newUrlBuilder.build())
        }

        return chain.proceed(newRequestBuilder.build())
    }

    // 是否为GET
    private fun isGet(method: String) : Boolean {
        return method.equals("GET", ignoreCase = true)
    }

    // 是否为POST
    private fun isPost(method: String) : Boolean {
        return method.equals("POST", ignoreCase = true)
    }

    // post formbody请求
    private fun isPostFormBody(method: String, body: RequestBody?) : Boolean {
        return (isPost(method) && body is FormBody)
    }

    // post请求，body为空
    @Throws(IOException::class)
    private fun isPostEmptyBody(method: String, body: RequestBody?) : Boolean {
        // A contentLength of -1 means unknown, so only a body known to be empty matches.
        return (isPost(method) && body != null && body.contentLength() == 0L)
    }

    // post请求，采用multipart形式上传参数
    private fun isPostMultipartBody(method: String, body: RequestBody?) : Boolean {
        return (isPost(method) && body is MultipartBody)
    }

    // post请求，text类型的数据格式
    private fun isPostTextBody(method: String, body: RequestBody?): Boolean {
        return (isPost(method) && body != null && body.contentType()?.type() == "text")
    }
}
