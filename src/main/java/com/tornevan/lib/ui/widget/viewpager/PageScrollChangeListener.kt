package com.tornevan.lib.ui.widget.viewpager

import androidx.viewpager.widget.ViewPager

/**
 * Turns ViewPager page events into IPageScrollListener calls: while dragging from the settled page,
 * onPageScroll gives the page being moved to, the page left and how far (0..1) the move has gone.
 */
class PageScrollChangeListener {

    private var listener: IPageScrollListener? = null

    /**
     * The page the pager rests on; updated when scrolling settles.
     */
    private var settledPosition = 0
    private var selectedPosition = 0

    fun setOnPageScrollListener(listener: IPageScrollListener?) {
        this.listener = listener
    }

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positionOffset <= 0f) return
        if (position >= settledPosition) {
            // moving forward: from position to position + 1
            listener?.onPageScroll(position + 1, position, positionOffset)
        } else {
            // moving back: from position + 1 to position
            listener?.onPageScroll(position, position + 1, 1f - positionOffset)
        }
    }

    fun onPageSelected(position: Int) {
        selectedPosition = position
        listener?.onPageSelected(position)
    }

    fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            settledPosition = selectedPosition
        }
        listener?.onPageScrollStateChanged(state)
    }
}
