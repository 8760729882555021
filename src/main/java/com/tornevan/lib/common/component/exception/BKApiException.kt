/*
 * Adds a numeric API code and an optional payload to the message. Both are mutable after the
 * exception is built.
 */
package com.tornevan.lib.common.component.exception

class BKApiException(var code: Int, message: String?, var data: Any? = null) : BKException(message) {

    companion object {
        private const val serialVersionUID = 5162710843089028792L
    }
}
