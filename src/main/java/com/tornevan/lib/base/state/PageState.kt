/*
 * Older sealed page state that uses BKResult's codes plus Normal for DEFAULT, tagged through
 * chainable type and flag calls.
 */
package com.tornevan.lib.base.state

/**
 * 页面全局状态
 */
@Deprecated("use TDResult")
sealed class PageState(val state: Int) {
    companion object {
        const val SUCCESS = 10001
        const val ERROR = 10002
        const val LOADING = 10003
        const val EMPTY = 10004
        const val COMPLETE = 10005
        const val DEFAULT = 10006
    }

    /**
     * Tags set on the object states are shared by every user of them.
     */
    var type = 0
    var flag: Long = 0

    fun type(t: Int): PageState {
        type = t
        return this
    }

    fun flag(flag: Long): PageState {
        this.flag = flag
        return this
    }

    data class Success<out T>(val data: T) : PageState(SUCCESS)
    data class Error(val exception: Throwable?) : PageState(ERROR)
    object Loading : PageState(LOADING)
    object Complete : PageState(COMPLETE)
    object Empty : PageState(EMPTY)
    object Normal : PageState(DEFAULT)
}
