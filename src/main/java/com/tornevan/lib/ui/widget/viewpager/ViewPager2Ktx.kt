/*
 * Raises a ViewPager2's drag threshold by reading its private RecyclerView through reflection and
 * multiplying that view's touch slop by t, so a slop of 10 becomes 30 with the default; each call
 * multiplies again.
 */
package com.tornevan.lib.ui.widget.viewpager

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * 减小 viewpager2 滑动灵敏度
 */
@Throws(IllegalAccessException::class, NoSuchFieldException::class)
fun ViewPager2.changeSensitivity(t: Int = 3) {
    (ViewPager2::class.java.getDeclaredField("mRecyclerView").apply {
        isAccessible = true
    }.get(this) as RecyclerView).apply {
        val recyclerView = this
        RecyclerView::class.java.getDeclaredField("mTouchSlop").apply {
            isAccessible = true
            set(recyclerView, (get(recyclerView) as Int) * t)
        }
    }
}
