/*
 * Integer event ids; EVENT_DEEP_LINK is the only one declared.
 */
package com.tornevan.lib.common.component.eventbus

/**
 * 发送EventBus 通知ID
 */
object EventId {
    const val EVENT_DEEP_LINK = 20001
}
