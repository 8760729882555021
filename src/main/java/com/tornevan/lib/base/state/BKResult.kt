/*
 * Wraps a request's outcome as one of five sealed states, each carrying an Int state code. Each
 * result also has mutable tags, set through chainable builders that return the same object.
 */
package com.tornevan.lib.base.state

/**
 *  具有强类型的数据结构
 */
sealed class BKResult<out R>(val state: Int) {
    companion object {
        const val SUCCESS = 10001
        const val ERROR = 10002
        const val LOADING = 10003
        const val EMPTY = 10004
        const val COMPLETE = 10005
        const val DEFAULT = 10006

        /**
         * Load-kind values for the type tag, kept separate from the state codes above.
         */
        const val RELOAD = -1
        const val INIT_LOAD = 0
        const val PULL_UP = 1
        const val PULL_DOWN = 2
    }

    /**
     * These tags are mutable, so a tag set on the shared Loading, Empty or Complete objects is
     * seen by every holder of them.
     */
    var type = 0
    var loadType = 0
    var flag: Long = 0
    var id = 0
    var stringId: String? = null
    var extra: Any? = null

    /**下拉/上拉/重新加载等*/
    fun type(t: Int): BKResult<R> {
        type = t
        return this
    }

    /**加载到数据显示方式*/
    fun loadType(t: Int): BKResult<R> {
        loadType = t
        return this
    }

    /**多个加载替换旧的数据时标记前面建的flag*/
    fun flag(flag: Long): BKResult<R> {
        this.flag = flag
        return this
    }

    /**多状态 事件通知 扩展使用*/
    fun id(id: Int): BKResult<R> {
        this.id = id
        return this
    }

    fun stringId(id: String): BKResult<R> {
        this.stringId = id
        return this
    }

    /**任意类型不固定 扩展使用*/
    fun extra(extra: Any?): BKResult<R> {
        this.extra = extra
        return this
    }

    /**请求成功*/
    data class Success<out T>(val data: T) : BKResult<T>(SUCCESS)

    /**请求出现异常*/
    data class Error(val exception: Throwable?) : BKResult<Nothing>(ERROR)

    /**请求中*/
    object Loading : BKResult<Nothing>(LOADING)

    /**数据为空*/
    object Empty : BKResult<Nothing>(EMPTY)

    /**请求完成*/
    object Complete : BKResult<Nothing>(COMPLETE)

    /**
     * DEFAULT has no subclass, so the when covers all five sealed cases.
     */
    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            is Loading -> "Loading"
            is Empty -> "Empty"
            Complete -> "Complete"
        }
    }
}
