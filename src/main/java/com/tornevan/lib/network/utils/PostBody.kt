/*
 * Builds OkHttp request bodies: JSON objects from maps, plain UTF-8 text, and a wrapper that gzips
 * another body while it is being written.
 */
package com.tornevan.lib.network.utils

import kotlin.jvm.JvmStatic
import kotlin.io.use
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.GzipSink
import okio.Okio
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

object PostBody {
    @JvmStatic
    @Throws(JSONException::class)
    fun jsonBody(map: Map<String, Any>): RequestBody {
        val jsonObject = JSONObject()
        for ((key, value) in map) {
            // Each value goes through JSONObject.put, which throws JSONException for NaN or
            // infinite doubles.
            jsonObject.put(key, value)
        }
        return RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"),
            jsonObject.toString()
        )
    }

    @Throws(JSONException::class)
    fun emptyJsonBody(): RequestBody {
        return jsonBody(emptyMap())
    }

    @JvmStatic
    fun textBody(text: String): RequestBody {
        return RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), text)
    }

    fun createGZipBody(body: RequestBody): RequestBody {
        // The content type passes through, but contentLength keeps its default of -1, so the
        // compressed size is unknown. No Content-Encoding header is added here.
        return object : RequestBody() {
            override fun contentType(): MediaType? {
                return body.contentType()
            }

            @Throws(IOException::class)
            override fun writeTo(sink: BufferedSink) = Okio.buffer(GzipSink(sink)).use {
                body.writeTo(it)
            }
        }
    }

}
