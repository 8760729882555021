/*
 * Holds one batch-selection session: which scene is being edited, the full item pool and the
 * checked subset. It notifies registered Changeable listeners after every selection change.
 * startEdit opens a session with a new pool, the check methods edit the checked set, and endEdit
 * resets all state and drops the listeners. One shared instance is reached through Hilt, either
 * injected or through singleton().
 */
package com.tornevan.lib.base.component.editor

import com.tornevan.lib.base.di.ComponentEntryPoint
import com.tornevan.lib.base.lang.Changeable
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject
import javax.inject.Singleton
import splitties.init.appCtx

/**
 * 编辑器，封装批量选择等操作
 */
@Singleton
class ItemEditor @Inject constructor() {

    companion object {
        /**
         * editId holds this value whenever no session is open.
         */
        const val UNSET = -1

        fun singleton() = EntryPointAccessors.fromApplication(
            appCtx,
            ComponentEntryPoint::class.java
        ).provideItemEditor()
    }

    /**
     * 当前是否处于编辑中
     */
    var isEditing = false

    /**
     * 当前编辑的ID，用于判断不同的编辑场景
     */
    var editId = UNSET

    /**
     * 所有项目
     */
    private val allItems = mutableSetOf<ItemID>()

    /**
     * 处于选中状态的项目
     */
    private val checkedItems = mutableSetOf<ItemID>()

    /**
     * 处于选中状态改变时回调，不能监听的话当前选中项目列表发生变化UI无法响应
     */
    private val checkedChangeListeners = mutableListOf<Changeable>()

    fun startEdit(id: Int, items: List<ItemID>?) {
        // A null items list leaves the pool empty; checked items and listeners from earlier are
        // kept, not cleared.
        allItems.clear()
        items?.let {
            allItems.addAll(it)
        }
        this.isEditing = true
        this.editId = id
    }

    /**
     * 结束编辑时
     */
    fun endEdit() {
        isEditing = false
        editId = UNSET
        allItems.clear()
        // Clearing the checks before removing the listeners lets them hear the final empty
        // selection.
        clearAllChecked()
        removeAllListener()
    }

    /**
     * 判断一个项目是否在选中列表当中
     */
    fun isChecked(id: ItemID): Boolean = checkedItems.contains(id)

    /**
     * 根据ITEM ID勾选一个item
     */
    fun check(id: ItemID) {
        // The set ignores duplicates, matching on both id and type, yet listeners are still told
        // of a change even when nothing changed.
        checkedItems.add(id)
        checkedChanged()
    }

    /**
     * 根据ITEM ID取消选中这个item
     */
    fun unCheck(id: ItemID) {
        checkedItems.remove(id)
        checkedChanged()
    }

    /**
     * 取消选中这些IDs
     */
    fun unCheckItems(ids: List<ItemID>) {
        ids.forEach {
            checkedItems.remove(it)
        }
        checkedChanged()
    }

    /**
     * 根据ID勾选item
     */
    fun checkItems(ids: List<ItemID>) {
        ids.forEach {
            checkedItems.add(it)
        }
        checkedChanged()
    }

    /**
     * 设置所有选中集合的长度为0
     */
    fun clearAllChecked() {
        checkedItems.clear()
        checkedChanged()
    }

    /**
     * 设置所有项目都为勾选状态
     */
    fun checkAll() {
        checkItems(allItems.toList())
    }

    /**
     * 设置所有项目都不在选中状态
     */
    fun unCheckAll() {
        clearAllChecked()
    }

    /**
     * 获取选中的个数
     */
    fun checkedCount(): Int {
        return checkedItems.size
    }

    /**
     * 判断编辑列表当中是否有选中的item
     */
    fun hasChecked(): Boolean {
        return checkedCount() > 0
    }

    /**
     * 以逗号分隔返回选择的IDs
     */
    fun getCheckedIds(): String {
        // Only id is joined, in check order: ItemID("a") and ItemID("b", 1) give "a,b"; two items
        // with the same id but different types both appear.
        return checkedItems.joinToString(",") { it.id }
    }

    /**
     * 返回选中的所有项目
     */
    fun getCheckedItems(): List<ItemID> {
        // Returns a copy, so callers cannot change the checked set through it.
        return checkedItems.toMutableList()
    }

    private fun checkedChanged() {
        checkedChangeListeners.forEach {
            it.changed()
        }
    }

    fun addChangedListener(listener: Changeable?) {
        listener?.let {
            // The same listener added twice is called twice per change; nulls are ignored.
            checkedChangeListeners.add(it)
        }
    }

    fun removeChangedListener(listener: Changeable?) {
        listener?.let {
            checkedChangeListeners.remove(it)
        }
    }

    fun removeAllListener() {
        checkedChangeListeners.clear()
    }


}
