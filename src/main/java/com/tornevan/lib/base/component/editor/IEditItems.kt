package com.tornevan.lib.base.component.editor

/**
 * 可编辑的项目
 */
interface IEditItems {
    /**
     * 返回当前所有可编辑的项目
     */
    fun getAllEditItems(): List<ItemID>
}
