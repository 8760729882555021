/*
 * Keeps the base URLs for the API, kit, video, book, log and ad services as production and test
 * constants. The getters apiUrl, apiKitUrl, logUrl and adUrl choose within each pair by reading
 * AppConfig.isDebug on every access, so the choice follows that flag at call time rather than
 * being fixed when the object loads.
 */
package com.tornevan.lib.configuration

object ServerUrl {
    //host
   const val API_HOST_URL = "https://video.example/"

    const val API_TEST_HOST_URL= "http://video.dev.example/"

    val apiUrl: String
    get() = if (AppConfig.isDebug) API_TEST_HOST_URL else API_HOST_URL

    const val API_KIT_URL = "https://api.example/"

    const val API_KIT_TEST_URL = "http://testapi.example/"

    val apiKitUrl: String
    get() = if (AppConfig.isDebug) API_KIT_TEST_URL else API_KIT_URL

    //path
    const val API_VIDEO_URL = "https://video.example//video_api/"

    /**
     * Unlike the other pairs, the video and book pairs have no getter here, so callers choose
     * between the production and test constants themselves.
     */
    const val API_VIDEO_TEST_URL = "http://video.dev.example//video_api/"

    const val API_BOOK_URL = "https://video.example//book_api/"

    const val API_BOOK_TEST_URL = "http://video.dev.example//book_api/"



    const val API_LOG_URL = "https://event.example/"

    /**
     * In debug mode logUrl and apiKitUrl resolve to this same address.
     */
    const val API_LOG_TEST_URL = "http://testapi.example/"

    val logUrl: String
    get() = if (AppConfig.isDebug) API_LOG_TEST_URL else API_LOG_URL

    //广告
    const val API_AD_URL = "https://ads.example/"
    const val API_AD_TEST_URL = "http://ads.dev.example/"

    val adUrl: String
      get() = if (AppConfig.isDebug) API_AD_TEST_URL else API_AD_URL
}
