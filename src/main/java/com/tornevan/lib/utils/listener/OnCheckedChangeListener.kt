package com.tornevan.lib.utils.listener

import android.view.View

/**
 * Use: 监听 checkable view 的选中状态改变
 */
interface OnCheckedChangeListener {

    /**
     * 当checkableView的选中状态发生变化时调用
     *
     * @param checkableView
     * @param isChecked
     */
    fun onCheckedChanged(checkableView: View, isChecked: Boolean)
}
