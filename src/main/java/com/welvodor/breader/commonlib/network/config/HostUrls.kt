/*
 * Picks the API base URL by priority: a host forced in preferences, the test host in debug builds,
 * else the production host, switched to http when a preference asks.
 */
package com.welvodor.breader.commonlib.network.config

import android.text.TextUtils

import com.tornevan.lib.configuration.AppConfig
import com.welvodor.breader.commonlib.external.BKPreference

/***
 * 域名配置
 */
object HostUrls {
    // 正式域名
    const val API_HOST_URL = "https://api.books.example/"

    // 测试域名
    const val API_TEST_HOST_URL = "http://testapi.books.example/"

    @JvmStatic
    fun getApiHost(): String {
        // 强制指定的API域名
        val debugHost = BKPreference.getPreferences("KEY_FORCE_API_HOST")
        // A non-empty stored value wins in any build and is returned unchanged.
        if (!TextUtils.isEmpty(debugHost)) {
            return debugHost
        }

        // Debug版本直接使用测试服
        if (AppConfig.isDebug) {
            return API_TEST_HOST_URL
        }

        // 强制使用http
        val isForceHttp = BKPreference.getPreferences("KEY_FORCE_HTTP", false)
        if (isForceHttp) {
            return API_HOST_URL.replace("https://","http://")
        }

        return API_HOST_URL
    }
}
