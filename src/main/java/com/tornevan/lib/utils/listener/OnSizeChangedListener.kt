/*
 * Callback that receives a view's new and previous width and height.
 */
package com.tornevan.lib.utils.listener

interface OnSizeChangedListener {
    fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)
}
