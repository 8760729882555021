/*
 * Pairs a video resource id with an integer isStar value and a stars string.
 */
package com.welvodor.breader.video.event;

public class UpdateVideoLikeStateEvent {
    public String videoResourceId;
    public int isStar;
    public String stars;
}
