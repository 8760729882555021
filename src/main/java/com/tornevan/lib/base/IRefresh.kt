package com.tornevan.lib.base

/**
 * 所有支持刷新的View的顶级接口<br></br>
 * 注:如果一个View包含TabView为子级,并且需要支持刷新时,那么该View必须实现本接口
 */
interface IRefresh {
    /**
     * 刷新操作<br></br>
     * 应当支持用户多次调用(有必要的话，可以在实现的时候缓存调用的参数，或者直接忽略本次调用)
     */
    fun refresh()
}
