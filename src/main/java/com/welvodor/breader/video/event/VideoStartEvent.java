/*
 * Holds one flag, isStartVideo, which is false until a sender sets it.
 */
package com.welvodor.breader.video.event;

public class VideoStartEvent {
    public boolean isStartVideo = false;
}
