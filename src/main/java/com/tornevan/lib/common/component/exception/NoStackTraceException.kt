package com.tornevan.lib.common.component.exception

/**
 * Overrides fillInStackTrace to return itself without recording frames, so building one skips the
 * stack walk and subclasses inherit this.
 */
open class NoStackTraceException(msg: String) : Exception(msg) {
    override fun fillInStackTrace(): Throwable {
        return this
    }
}
