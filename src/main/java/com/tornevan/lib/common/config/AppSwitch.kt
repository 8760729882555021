/*
 * Holds debug switches for general debug, logging, network, sensor logging and a debug window.
 * Every setter except setShowDebugWindow writes its value both to SP under a bk_debug key and to
 * an in-memory field. Each getter returns true when any of its sources is true.
 */
package com.tornevan.lib.common.config

import com.tornevan.lib.configuration.AppConfig
import com.tornevan.lib.datastore.sp.SP
import com.tornevan.lib.utils.BKAppUtils

object AppSwitch {

    private var isDebug = BKAppUtils.isDebugApp()

    private var isDebugLog = BKAppUtils.isDebugApp()

    private var isDebugNetwork = BKAppUtils.isDebugApp()

    private var isEnableSensorLog = false

    private var isShowDebugWindow = BKAppUtils.isDebugApp()

    fun setDebug(value: Boolean) {
        SP.setValue("bk_debug:key_debug_enable", value)
        isDebug = value
    }

    /**
     * Reads only AppConfig.isDebug and the stored key, so while AppConfig.isDebug is true,
     * setDebug(false) cannot turn this off.
     */
    fun isDebug(): Boolean {
        return AppConfig.isDebug || SP.getBooleanValue("bk_debug:key_debug_enable")
    }

    fun setDebugLog(value: Boolean) {
        SP.setValue("bk_debug:key_debug_log_enable", value)
        isDebugLog = value
    }

    fun isDebugLog(): Boolean {
        // Also true whenever isDebug() is true, so setDebugLog(false) has no effect while general
        // debug is on.
        return isDebugLog || isDebug() || SP.getBooleanValue("bk_debug:key_debug_log_enable")
    }

    fun setDebugNetwork(value: Boolean) {
        SP.setValue("bk_debug:key_debug_network_enable", value)
        isDebugNetwork = value
    }

    fun isDebugNetwork(): Boolean {
        return isDebugNetwork || SP.getBooleanValue("bk_debug:key_debug_network_enable")
    }

    fun setEnableSensorLog(value: Boolean) {
        SP.setValue("bk_debug:key_debug_sensor_log_enable", value)
        isEnableSensorLog = value
    }

    fun isEnableSensorLog(): Boolean {
        return isEnableSensorLog || SP.getBooleanValue("bk_debug:key_debug_sensor_log_enable")
    }

    /**
     * Unlike the other switches, this one is kept only in memory. It starts from the isDebugApp()
     * default each time the object is initialised.
     */
    fun setShowDebugWindow(isShowDebugWindow: Boolean) {
        this.isShowDebugWindow = isShowDebugWindow
    }

    fun isShowDebugWindow(): Boolean {
        return isShowDebugWindow || isDebug()
    }
}
