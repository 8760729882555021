package com.tornevan.lib.ui.widget.viewpager

/**
 * Implementations are handed to ViewPagerUtils.bind to receive a ViewPager's page events.
 */
interface IPageScrollListener {
    fun onPageSelected(position: Int)

    /**
     * @param targetPosition 目标位置
     * @param srcPosition    源位置
     * @param percent        目标位置百分比 eg：0.5
     */
    fun onPageScroll(targetPosition: Int, srcPosition: Int, percent: Float)

    fun onPageScrollStateChanged(state: Int)
}
