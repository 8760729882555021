package com.tornevan.lib.base

import com.tornevan.lib.base.lang.Closeable

/**
 * 所有View(除IRefresh)的顶级接口,定义实现异步下载时的异步画面取消操作
 */
interface IBase : Closeable
