/*
 * Carries a resource id, an integer like state and three boolean flags.
 */
package com.welvodor.breader.video.event;

public class UpdateVideoStateEvent {

    /**
     * Only the id and the like state are set here. The three boolean flags stay false until a
     * sender assigns them.
     */
    public UpdateVideoStateEvent(String videoResourceId,int isLike) {
        this.videoResourceId = videoResourceId;
        this.isLike = isLike;
    }

    public String videoResourceId;
    public int isLike;

    public boolean filterHomeVideo; // 是否筛选首页视频 true 是 false不是

    public boolean filterListVideo;

    public boolean returnDraw;
}
