/*
 * An open exception base whose four constructors pass message and cause combinations unchanged to
 * Exception, so subclasses can set either, both or neither.
 */
package com.tornevan.lib.network.exception

open class BaseApiException : Exception {
    constructor() : super()

    constructor(message: String?) : super(message)

    constructor(message: String?, throwable: Throwable?) : super(message, throwable)
    
    constructor(throwable: Throwable?) : super(throwable)

    companion object {
        private const val serialVersionUID = 1L
    }
}
