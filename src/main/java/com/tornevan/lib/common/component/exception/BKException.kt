/*
 * Base exception for the BKException family. It passes the four standard Exception constructors
 * through unchanged, so subclasses such as BKApiException and ComposeException can use any of
 * them.
 */
package com.tornevan.lib.common.component.exception

open class BKException : Exception {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, throwable: Throwable?) : super(message, throwable)
    constructor(throwable: Throwable?) : super(throwable)

    companion object {
        private const val serialVersionUID = 1L
    }
}
