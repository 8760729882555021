/*
 * Contract for holders that bind a typed model plus an optional untyped extra value.
 */
package com.tornevan.lib.ui.widget.recyclerview.adapter

interface IBaseItemHolder<T> {
    fun bindView(model: T, extra: Any?)
}
