/*
 * Declares HttpConfig as an empty class with no members or parameters.
 */
package com.tornevan.lib.network.config

class HttpConfig
