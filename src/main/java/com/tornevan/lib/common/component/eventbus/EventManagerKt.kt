/*
 * Top-level wrappers that forward to EventManager's companion functions; Java callers see them as
 * static methods of EventManagerKt.
 */
@file:JvmName("EventManagerKt")

package com.tornevan.lib.common.component.eventbus

/**
 * 顶层函数,转发到 EventManager
 */
fun postEventMessage(key: String) {
   EventManager.postEventMessage(key)
}

fun postEventMessage(model: EventMessage) {
    EventManager.postEventMessage(model)
}
