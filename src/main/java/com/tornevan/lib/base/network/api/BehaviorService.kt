/*
 * Retrofit call that posts a prebuilt body to a full URL given by the caller; the reply data stays
 * untyped.
 */
package com.tornevan.lib.base.network.api

import com.tornevan.lib.network.BaseResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface BehaviorService {
    @POST
    suspend fun reportBILog(
        @Url url: String,
        @Body body: RequestBody
    ): BaseResponse<Any>
}
