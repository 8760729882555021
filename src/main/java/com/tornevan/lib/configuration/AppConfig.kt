/*
 * Process-wide mutable configuration. initConfig copies ConfigParams into fields and maps null
 * strings to empty ones. The id and event getters call callbacks assigned from outside; each
 * returns an empty string when no callback is set, and getDId also does so when its callback
 * returns null.
 */
package com.tornevan.lib.configuration

import com.tornevan.lib.configuration.model.ConfigParams

object AppConfig {

    var isNightMode = false

    var signVersion = "2"

    var isDebug: Boolean = false

    var appFullVersion: String = ""

    var platform: String = ""

    var defaultChannel: String = ""

    var isDebug2: Boolean = false

    var dIdCallBack: (() -> String?)? = null

    var smIdCallBack: (() -> String)? = null

    var ssdCommonEventCallBack: (() -> Any)? = null

    /**
     * Does not touch isNightMode, signVersion or the callbacks, which must be assigned directly.
     */
    fun initConfig(params: ConfigParams) {
        isDebug = params.isDebug
        appFullVersion = params.appFullVersion ?: ""
        platform = params.platform ?: ""
        defaultChannel = params.defaultChannel ?: ""
        isDebug2 = params.isDebug2

    }

    fun getDId(): String {
        return dIdCallBack?.invoke() ?: ""
    }


    fun getSMId(): String {
        return smIdCallBack?.invoke() ?: ""
    }

    fun getCommonEvent(): Any {
        // Falls back to an empty String, so callers always get a non-null Any.
        return ssdCommonEventCallBack?.invoke() ?: ""
    }

}
