/*
 * Contract for pages that handle their own back action through doBack.
 */
package com.tornevan.lib.base

interface IBack {
    /**
     * 执行返回事件
     */
    fun doBack()
}
