/*
 * Contract for views with a checked state that can be set, optionally animated, or toggled.
 */
package com.tornevan.lib.utils.func

/**
 * Use:选中和非选中的接口参数
 */
interface ICheckable {

    /**
     * 是否已选中
     */
    fun isChecked(): Boolean

    fun setChecked(checked: Boolean, animated: Boolean)

    /**
     * 反选，若当前是未选中，使其变成选中；若当前是选中，使其变成未选中
     */
    fun toggle()
}
