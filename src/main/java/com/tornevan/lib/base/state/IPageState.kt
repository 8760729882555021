/*
 * Page callbacks: onSuccess receives the data, while onError receives nothing.
 */
package com.tornevan.lib.base.state

/**
 * 页面状态统一接收接口，包含成功和失败的处理方式
 */
interface IPageState<T> {
    fun onSuccess(data: T)
    fun onError()
}
