/*
 * Identifies an editable item by a string id plus an integer type that defaults to 0.
 */
package com.tornevan.lib.base.component.editor

data class ItemID(val id: String, val type: Int = 0)
