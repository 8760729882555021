/*
 * Injectable singleton whose fetchConfig and fetchApollo bodies are empty, so calling them has no
 * effect.
 */
package com.tornevan.lib.base.config

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CloudConfigFetcher @Inject constructor() {

    fun fetchConfig() {
    }

    fun fetchApollo() {
    }

}
