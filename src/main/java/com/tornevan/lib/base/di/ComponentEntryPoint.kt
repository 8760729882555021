/*
 * Hilt entry point on the singleton component, so code that is not injected can still obtain the
 * ItemEditor binding.
 */
package com.tornevan.lib.base.di

import com.tornevan.lib.base.component.editor.ItemEditor
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ComponentEntryPoint {
    fun provideItemEditor(): ItemEditor
}
