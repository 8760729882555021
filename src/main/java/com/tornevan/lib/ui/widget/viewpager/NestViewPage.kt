/*
 * A ViewPager meant to sit inside another scrollable parent. While isScrollable is true, each
 * touch-down asks the parent not to intercept. Later moves hand the gesture back to the parent
 * when the user drags past the first or last page, or when interceptVerticalScroll is set and the
 * drag is mostly vertical. onPageScrolled caches the page and pixel offset that this edge check
 * reads, and mLastX/mLastY carry the previous touch point from one event to the next.
 */
package com.tornevan.lib.ui.widget.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * 嵌套式 viewpager
 */
class NestViewPage : ViewPager {
    /**
     * Current page and its pixel offset, written only by onPageScrolled; an offset of 0 means the
     * page is fully settled, which the edge check requires.
     */
    private var mCurrentPosition = 0
    private var mPositionOffsetPixels = 0
    /**
     * Adapter page count, refreshed on every ACTION_DOWN so the last-page test uses the count at
     * the start of the gesture.
     */
    private var mItemCount: Int = 0
    private var mLastX: Int = 0
    private var mLastY: Int = 0
    /**
     * webView内部是否可滑动
     */
    var isWebViewCanSliding = false
    /**
     * 是否可滑动  默认 true
     */
    var isScrollable = true
    /**
     * webview 是否需要拦截上下滑动手势
     */
    var interceptVerticalScroll: Boolean = false

    constructor(context: Context?) : super(context!!) {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {}

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return if (!isScrollable) {
            super.dispatchTouchEvent(event)
        } else {
            try {
                val nowX = event.x.toInt()
                val nowY = event.y.toInt()
                val parentView = parent
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        mItemCount = adapter?.count ?: 0
                        parentView?.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val differX = nowX - mLastX
                        val differY = nowY - mLastY
                        // Example with 3 pages: settled on page 2 (mItemCount - 1), a move with
                        // differX = -15 lets the parent intercept, so an outer pager can take a
                        // swipe this one cannot perform.
                        if (!isWebViewCanSliding
                            && (((mCurrentPosition == 0) && differX > 0 && mPositionOffsetPixels == 0)
                                    || ((mCurrentPosition == mItemCount - 1) && differX < 0 && mPositionOffsetPixels == 0))
                            && parentView != null) {
                            //当两个viewPage嵌套的时候才需要这个逻辑
                            parentView.requestDisallowInterceptTouchEvent(false)
                        }
                        if (interceptVerticalScroll && abs(differY) > abs(differX) && parentView != null) {
                            //上下滑动时交给父布局处理
                            parentView.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                    else -> {
                    }
                }
                // Updated after every event, ACTION_DOWN included, so the first move's deltas are
                // measured from the touch-down point.
                mLastX = nowX
                mLastY = nowY
                super.dispatchTouchEvent(event)
            } catch (e: Exception) {
                // Any exception while dispatching is logged and the event is reported as consumed.
                e.printStackTrace()
                return true
            }
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (!isScrollable) {
            false
        } else {
            try {
                when (event.action) {
                    MotionEvent.ACTION_MOVE -> {
                        // While the flag is set, move events are never intercepted, so the child
                        // keeps horizontal drags; ACTION_UP clears the flag for the next gesture.
                        if (isWebViewCanSliding) {
                            return false
                        }
                        isWebViewCanSliding = false
                    }
                    MotionEvent.ACTION_UP -> {
                        isWebViewCanSliding = false
                    }
                    else -> {
                    }
                }
                super.onInterceptTouchEvent(event)
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * Returning false when not scrollable stops the pager from reacting to touches that reach it.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return isScrollable && super.onTouchEvent(ev)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        mCurrentPosition = position
        mPositionOffsetPixels = positionOffsetPixels
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }
}
