/*
 * Connects a ViewPager to an IPageScrollListener by handing the listener to a new
 * PageScrollChangeListener and registering an anonymous page-change listener that forwards all
 * three callbacks to it unchanged. Each call adds one more listener and removes none.
 */
package com.tornevan.lib.ui.widget.viewpager

import androidx.viewpager.widget.ViewPager

/**
 * viewpager 工具
 */
object ViewPagerUtils {
    /**
     * viewpager 绑定滚动监听 回调
     */
    fun bind(viewPager: ViewPager, onPageScrollListener: IPageScrollListener?) {
        val t = PageScrollChangeListener()
        t.setOnPageScrollListener(onPageScrollListener)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                t.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                t.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                t.onPageScrollStateChanged(state)
            }
        })
    }
}
