package com.tornevan.lib.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import splitties.init.appCtx

/**
 * 网络状态
 */
object NetWorkUtils {

    /**
     * A network that can reach the internet is connected.
     */
    @JvmStatic
    fun isAvailable(): Boolean {
        val manager = appCtx.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
