/*
 * Posts events to the process-wide default EventBus, either as a bare String key or as an
 * EventMessage object.
 */
package com.tornevan.lib.common.component.eventbus

import org.greenrobot.eventbus.EventBus

class EventManager {
    companion object {
        /**
         * KEY
         */
        fun postEventMessage(key: String) {
            // Subscribers are matched by the String type, so each one checks the key itself.
            EventBus.getDefault().post(key)
        }

        /**
         * 对象
         */
        fun postEventMessage(model: EventMessage) {
            EventBus.getDefault().post(model)
        }
    }

}
