package com.tornevan.lib.network

/**
 * 扩展传递参数实体类
 */
data class ApiParams(
    //是否ui主线程中显示失败提示
    var isShowNetworkToast: Boolean = true,
    //指定网络请求失败的提示文本
    var networkToastText: String? = null,
    //是否启用请求进度等待对话框
    var isShowLoading: Boolean = false,
    //请求等待对话框提示消息
    var loadingMessage: String? = null,
    //请求等待对话框是否可以取消
    var loadingCancelable: Boolean = true,
    //是否显示请求错误消息提示
    var isShowErrorMessage: Boolean = false
)
