/*
 * Header name constants. BASE_URL_HEADER expands to "baseUrl:", the name followed by a colon.
 */
package com.tornevan.lib.network.config

object BKHeaders {

    /**
     * header key 表示baseUrl的key
     */
    const val BASE_URL = "baseUrl"
    const val BASE_URL_HEADER = "$BASE_URL:"

}
