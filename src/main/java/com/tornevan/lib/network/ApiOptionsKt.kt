/*
 * Chainable extensions that change the receiving ApiParams in place and return that same instance,
 * so several settings combine on one object. The JvmName sets the Java facade class name to
 * ApiOptionsKt for static calls.
 */
@file:JvmName("ApiOptionsKt")

package com.tornevan.lib.network

/**
 * 设置是否显示进度等待对话框
 *
 * @param text 提示文本
 * @param cancelable 是否可以手动取消请求
 * @return ApiParams
 */
fun ApiParams.andProgress(text: String? = "", cancelable: Boolean = true): ApiParams {
    loadingMessage = text
    isShowLoading = true
    loadingCancelable = cancelable
    return this
}

/**
 * 设置网络请求失败是否在ui主线程Toast
 *
 * @param isShowToast 是否显示
 * @param text       提示文本
 * @return ApiParams
 */
fun ApiParams.andNetworkToast(isShowToast: Boolean = true, text: String? = null): ApiParams {
    isShowNetworkToast = isShowToast
    networkToastText = text
    return this
}

/**
 * 显示错误消息
 *
 * @return ApiParams
 */
fun ApiParams.andShowErrorMessage(): ApiParams {
    isShowErrorMessage = true
    return this
}
