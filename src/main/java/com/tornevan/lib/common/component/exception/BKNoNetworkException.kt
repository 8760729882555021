/*
 * Extends Exception directly, outside the BKException family, and its message is fixed at
 * construction.
 */
package com.tornevan.lib.common.component.exception

class BKNoNetworkException : Exception("无网络")
