/*
 * Qualifier annotation, binary retention, marking the injected binding chosen as MainDispatcher.
 */
package com.tornevan.lib.base.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainDispatcher
