/*
 * Immutable data holder pairing two debug flags with nullable version, platform and channel
 * strings.
 */
package com.tornevan.lib.configuration.model

data class ConfigParams(
    val isDebug: Boolean,
    val appFullVersion: String?,
    val platform: String?,
    val defaultChannel: String?,
    val isDebug2: Boolean
)
