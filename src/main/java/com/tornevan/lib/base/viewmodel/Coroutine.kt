package com.tornevan.lib.base.viewmodel

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async as launchAsync

/**
 * A block started at once in a scope on a context; its result is awaited or the work cancelled.
 */
class Coroutine<T> private constructor(
    scope: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
) {

    companion object {
        fun <T> async(
            scope: CoroutineScope,
            context: CoroutineContext,
            block: suspend CoroutineScope.() -> T
        ): Coroutine<T> = Coroutine(scope, context, block)
    }

    private val deferred: Deferred<T> = scope.launchAsync(context, block = block)

    suspend fun await(): T = deferred.await()

    fun cancel() = deferred.cancel()
}
