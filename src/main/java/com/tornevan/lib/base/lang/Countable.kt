/*
 * Declares size, through which implementers report an element count as an Int.
 */
package com.tornevan.lib.base.lang

interface Countable {
    fun size(): Int
}
