/*
 * Qualifier annotation, retained in binary, that distinguishes injected bindings of the same type.
 */
package com.tornevan.lib.base.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ApplicationScope
