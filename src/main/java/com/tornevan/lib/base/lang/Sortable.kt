/*
 * Declares sortNumber, which gives each implementer a Long key for ordering.
 */
package com.tornevan.lib.base.lang

interface Sortable {
    fun sortNumber(): Long
}
