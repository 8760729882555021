/*
 * Project-local close contract, separate from java.io.Closeable despite sharing its name.
 */
package com.tornevan.lib.base.lang

interface Closeable {
    fun close()
}
