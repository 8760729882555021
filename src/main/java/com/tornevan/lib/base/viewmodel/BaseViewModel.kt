/*
 * Base ViewModel that holds a lazily created page-state LiveData, exposes it read-only, and wraps
 * background work in Coroutine.async, defaulting to viewModelScope and the IO dispatcher. Clearing
 * the ViewModel releases its DisposableManager entries and cancels its own supervisor job.
 */
package com.tornevan.lib.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tornevan.lib.base.state.PageState
import com.tornevan.lib.network.DisposableManager

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * ViewModel层的基类
 */
open class BaseViewModel : ViewModel() {

    /**
     * A SupervisorJob, so one failing child does not cancel its siblings; it is cancelled in
     * onCleared.
     */
    private val viewModelJob = SupervisorJob()

    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    protected val pageState: MutableLiveData<PageState> by lazy { MutableLiveData<PageState>() }

    // Separate JVM name avoids clashing with the protected property getter
    @JvmName("getPageState_2")
    fun getPageState(): LiveData<PageState> = pageState

    override fun onCleared() {
        super.onCleared()
        DisposableManager.dispose(this)
        viewModelJob.cancel()
    }

    fun <T> execute(
        scope: CoroutineScope = viewModelScope,
        context: CoroutineContext = Dispatchers.IO,
        block: suspend CoroutineScope.() -> T
    ): Coroutine<T> = Coroutine.async(scope, context) { block() }

    /**
     * Unlike execute, the block returns a Deferred, which is awaited inside the wrapped coroutine
     * so callers get R rather than Deferred<R>.
     */
    fun <R> submit(
        scope: CoroutineScope = viewModelScope,
        context: CoroutineContext = Dispatchers.IO,
        block: suspend CoroutineScope.() -> Deferred<R>
    ) = Coroutine.async(scope, context) { block().await() }

}
