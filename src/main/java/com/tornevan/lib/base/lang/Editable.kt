/*
 * Declares the onEdit hook; separate from android.text.Editable despite sharing its name.
 */
package com.tornevan.lib.base.lang

interface Editable {
    fun onEdit()
}
