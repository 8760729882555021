/*
 * Carries a video list's playback state: page and video type codes, current play position, page
 * number, the list itself and a flag for collect changes. The constructor stores the given list
 * reference as is, without copying it.
 */
package com.welvodor.breader.bookstore.event;

import com.welvodor.breader.bookstore.model.VideoModel;

import java.util.List;

public class VideoPlayBackEvent {

    public int pageType; //哪个页面
    public int videoType;
    public int currentPlayPosition; //当前播放的位置
    public int pageNum; //页码
    public List<VideoModel> videoModelList; //视频集合
    public boolean collectStatusChange; //收藏是否有变化

    public VideoPlayBackEvent(int pageType, int videoType, int currentPlayPosition, int pageNum, List<VideoModel> modelList, boolean collectStatusChange) {
        this.pageType = pageType;
        this.videoType = videoType;
        this.currentPlayPosition = currentPlayPosition;
        this.pageNum = pageNum;
        this.videoModelList = modelList;
        this.collectStatusChange = collectStatusChange;
    }
}
