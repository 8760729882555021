/*
 * A BKException that always takes a message. The cause defaults to null when it is left out.
 */
package com.tornevan.lib.common.component.exception

class ComposeException(message: String?, throwable: Throwable? = null) :
    BKException(message, throwable)
