/*
 * An Exception with a fixed message that takes no constructor arguments.
 */
package com.tornevan.lib.network.exception

class NetworkException : Exception("无网络")
