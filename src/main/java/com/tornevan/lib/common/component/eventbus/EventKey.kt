/*
 * String keys naming app-wide notifications such as reader changes, foreground and background
 * switches and day rollover. EventManager.postEventMessage(key) posts the raw String, and EventBus
 * picks subscribers by the event's type. Every String subscriber therefore receives every key and
 * must compare it against these values. Each value must stay distinct from the others, or two
 * notifications cannot be told apart.
 */
package com.tornevan.lib.common.component.eventbus

/**
 * 发送EventBus 通知KEY
 */
object EventKey {
    // 退出阅读器
    const val EVENT_CLOSE_READER = "event_close_reader"

    // 阅读器关闭
    const val EVENT_READER_CLOSED = "event_reader_closed"

    // 阅读器字体改变
    const val EVENT_READER_TYPEFACE_CHANGED = "event_reader_typeface_changed"

    // 阅读器更新书签标识
    const val EVENT_REFRESH_READER_BOOKMARK = "refresh_reader_bookmark"

    // 阅读器更新段落相关标识（段落数，当前段落索引及全集状态）
    const val EVENT_REFRESH_READER_PARAGRAPH_CHANGED = "refresh_reader_paragraph_changed"

    // 阅读器更新设置标识
    const val EVENT_REFRESH_READER_UPDATE_SETTING = "refresh_reader_update_setting"

    // 阅读器更新UI标识
    const val EVENT_REFRESH_READER_UPDATE_UI = "refresh_reader_update_ui"

    // 阅读器更新所有
    const val EVENT_REFRESH_READER_UPDATE_ALL = "refresh_reader_update_all"

    // APP从后台进入前台
    const val EVENT_APP_ENTER_FOREGROUND = "event_app_enter_foreground"

    // APP从前台进入后台
    const val EVENT_APP_ENTER_BACKGROUND = "event_app_enter_background"

    // 跨天通知
    const val ACROSS_THE_DAYS_NOTICE = "across_the_days_notice"

    /**
     * No explanatory comment is given here; the key is posted as a plain String like the rest.
     */
    const val EVENT_REFRESH_USER_INFO = "event_refresh_user_info"

    const val EVENT_REFRESH_HISTORY = "event_refresh_history"
}
