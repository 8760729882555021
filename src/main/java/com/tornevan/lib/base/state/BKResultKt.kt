/*
 * Extension helpers that read a BKResult without casts, pull API error details out of an Error,
 * and copy Success data into LiveData or StateFlow.
 */
package com.tornevan.lib.base.state

import androidx.lifecycle.MutableLiveData
import com.tornevan.lib.common.component.exception.BKApiException
import kotlinx.coroutines.flow.MutableStateFlow

val BKResult<*>.succeeded
    get() = this is BKResult.Success

fun <T> BKResult<T>.successOr(fallback: T): T {
    return (this as? BKResult.Success<T>)?.data ?: fallback
}

val <T> BKResult<T>.data
    get() = (this as? BKResult.Success)?.data

val <T> BKResult<T>.exception
    get() = (this as? BKResult.Error)?.exception

/**
 * Gives -1 unless this is an Error whose exception is a BKApiException with a code.
 */
val <T> BKResult<T>.code
    get() = exception?.let {
        (exception as? BKApiException)?.code
    } ?: -1

/** 如果做为错误传输数据，那么可以在此获取。*/
@Suppress("UNCHECKED_CAST")
val <T> BKResult<T>.errorData: T?
    get() = exception?.let {
        (exception as? BKApiException)?.data as T?
    }

/**
 * Returns default when there is no BKApiException or its message is null.
 */
fun <T> BKResult<T>.getMessage(default: String = ""): String {
    return exception?.let {
        (exception as? BKApiException)?.message
    } ?: default
}

inline fun <T> BKResult<T>.updateOnSuccess(liveData: MutableLiveData<T>) {
    if (this is BKResult.Success) {
        // setValue must run on the main thread; other states leave the LiveData untouched.
        liveData.value = data
    }
}

inline fun <T> BKResult<T>.updateOnSuccess(stateFlow: MutableStateFlow<T>) {
    if (this is BKResult.Success) {
        stateFlow.value = data
    }
}

/** 状态对应的状态视图显示码 */
val <T> BKResult<T>.statesViewCode: Int
    get() = when (state) {
        // COMPLETE, DEFAULT and any other code fall through to 8, the same value as SUCCESS.
        BKResult.SUCCESS -> 8
        BKResult.ERROR -> 32
        BKResult.LOADING -> 48
        BKResult.EMPTY -> 16
        else -> 8
    }
