/*
 * Qualifier annotation, binary retention, marking the binding chosen as MainImmediateDispatcher.
 */
package com.tornevan.lib.base.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainImmediateDispatcher
