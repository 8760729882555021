/*
 * Two String constants naming the register-success and video-star-changed events.
 */
package com.tornevan.lib.common.component.eventbus

object EventMethod {
  const val EVENT_REGISTER_SUCCESS = "event_register_success"
  const val EVENT_VIDEO_STAR_CHANGED = "event_video_star_changed"
}
