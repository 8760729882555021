/*
 * Carries one changed VideoModel together with integer codes for page, orientation and collect
 * action, and an ID string. The constructor sets all five public fields, which stay reassignable
 * afterwards.
 */
package com.welvodor.breader.bookstore.event;

import com.welvodor.breader.bookstore.model.VideoModel;

public class VideoChangeEvent {
    public int pageType; //哪个页面
    public int videoType; //竖屏 横屏
    public int actionType; //收藏 取消收藏
    public String failarmyId;
    public VideoModel changeVideoModel; // 更改过的数据

    public VideoChangeEvent(int pageType, int videoType, int actionType, String failarmyId, VideoModel changeVideoModel) {
        this.pageType = pageType;
        this.videoType = videoType;
        this.actionType = actionType;
        this.failarmyId = failarmyId;
        this.changeVideoModel = changeVideoModel;
    }
}
