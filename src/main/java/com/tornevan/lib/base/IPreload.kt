/*
 * Contract for pages that can start loading before being shown.
 */
package com.tornevan.lib.base

/**
 * 用于页面预加载的接口
 */
interface IPreload {
    fun preload()
}
