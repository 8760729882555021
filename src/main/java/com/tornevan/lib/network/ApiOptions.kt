/*
 * Creates a new ApiParams preset per call, each turning on one behaviour: a loading dialog, a
 * network-failure toast, or error messages. Fields left alone keep the data class defaults, and
 * the result can be chained further with the extension functions.
 */
package com.tornevan.lib.network

/**
 * 扩展传递参数设置类
 */
object ApiOptions {

    /**
     * 开启进度对话框等待
     *
     * @param text        提示文本
     * @param cancelable 是否可以手动取消请求
     */
    fun progress(text: String? = "", cancelable: Boolean = true): ApiParams {
        // Each call allocates its own instance, so presets never share state.
        val optionBean = ApiParams()
        optionBean.loadingMessage = text
        optionBean.isShowLoading = true
        optionBean.loadingCancelable = cancelable
        return optionBean
    }

    /**
     * 设置网络请求失败是否在ui主线程Toast
     *
     * @param isShowToast 是否显示
     * @param text       提示文本
     */
    fun networkToast(isShowToast: Boolean = true, text: String? = null): ApiParams {
        val optionBean = ApiParams()
        optionBean.isShowNetworkToast = isShowToast
        optionBean.networkToastText = text
        return optionBean
    }

    /**
     * 显示错误消息
     */
    fun showErrorMessage(): ApiParams {
        val optionBean = ApiParams()
        optionBean.isShowErrorMessage = true
        return optionBean
    }
}
