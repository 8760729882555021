package com.tornevan.lib.utils.func

/**
 * Use:滚动到顶部
 */
interface IScrollToTop {

    /**
     * 滚到顶部
     */
    fun scrollToTop()
}
