/*
 * Declares one callback, changed, with no arguments and no result.
 */
package com.tornevan.lib.base.lang

interface Changeable {
    fun changed()
}
