/*
 * Carries an integer code, default zero, and an optional payload alongside the message; both stay
 * mutable after construction.
 */
package com.tornevan.lib.network.exception

class ApiException : BaseApiException {
    var code: Int = 0
    var data: Any? = null

    constructor(code: Int, message: String?, data: Any? = null) : super(message) {
        this.code = code
        this.data = data
    }

    companion object {
        private const val serialVersionUID = 5162710843089028792L
    }
}
