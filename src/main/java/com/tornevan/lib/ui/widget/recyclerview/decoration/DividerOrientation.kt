/*
 * Three divider directions, each documented below with the list scroll direction or grid layout it
 * suits.
 */
package com.tornevan.lib.ui.widget.recyclerview.decoration

enum class DividerOrientation {
    /**
     * 分割线为竖向，在列表执行横向滚动时使用
     */
    VERTICAL,
    /**
     * 分割线为横向，在列表执行竖向滚动时使用
     */
    HORIZONTAL,
    /**
     * 分割线为格子2个方向都有，在列表执行Grid类型布局时使用
     */
    GRID,
}
