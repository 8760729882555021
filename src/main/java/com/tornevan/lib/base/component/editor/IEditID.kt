/*
 * Lets an editable thing report its integer ID.
 */
package com.tornevan.lib.base.component.editor

/**
 * 可编辑的ID
 */
interface IEditID {
    fun id(): Int
}
