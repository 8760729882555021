/*
 * Retrofit call that posts with no body to a fixed path and suspends until the cloud config
 * returns.
 */
package com.tornevan.lib.base.network.api

import com.tornevan.lib.model.module.app.CloudConfigModel
import com.tornevan.lib.network.BaseResponse
import retrofit2.http.POST

interface AppService {
    @POST("/video_api/api/app/config/maps")
    suspend fun updateCloudConfig(
    ): BaseResponse<CloudConfigModel>
}
