/*
 * Groups integer click-type constants; only ITEM, equal to zero, is defined.
 */
package com.tornevan.lib.ui.widget.recyclerview

object ClickType {
    const val ITEM = 0
}
