/*
 * Older wrapper that pairs response data with a pull type, one of the constants below.
 */
package com.tornevan.lib.base.state

/**
 * 后台接口返回数据状态
 */
@Deprecated("use BKResult")
class DataState<R>(val data: R, val type: Int) {
    companion object {
        const val PULL_UP = 1
        const val PULL_DOWN = 2
        const val PULL_UP_NO_MORE = 3
    }
}
