package com.tornevan.lib.network

/**
 * 请求回调
 */
interface IRequestCallback<T> {
    /**
     * 请求成功
     *
     * @param data 返回数据
     */
    fun onSuccess(data: T)

    /**
     * 请求成功
     *
     * @param data    返回数据
     * @param msg     正确的提示消息
     */
    fun onSuccess(data: T, msg: String)

    /**
     * 请求失败
     */
    fun onError(e: Throwable)

    /**
     * 请求失败
     *
     * @param e       Throwable
     * @param msg     错误的提示消息
     * @param code    返回错误码
     */
    fun onError(e: Throwable, msg: String?, code: Int)

    /**
     * 请求失败
     *
     * @param e       Throwable
     * @param msg     错误的提示消息
     * @param code    返回错误码
     * @param data    特定错误码对应的数据对象
     */
    fun onError(
        e: Throwable, msg: String?, code: Int, data: T
    )

    /**
     * 请求失败
     *
     * @param msg     错误的提示消息
     * @param code    返回错误码
     */
    fun onError(
        msg: String?, code: Int
    )

    /**
     * 请求结束
     */
    fun onComplete()
}
