package com.tornevan.lib.base.di

import com.tornevan.lib.base.component.editor.ItemEditor

interface ComponentEntryPoint {
    /**
     * Gives callers holding this interface access to an ItemEditor instance.
     */
    fun provideItemEditor(): ItemEditor
}
