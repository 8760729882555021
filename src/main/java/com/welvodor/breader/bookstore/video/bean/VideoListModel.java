/*
 * Data for one video item, which sorts by its type field.
 */
package com.welvodor.breader.bookstore.video.bean;

public class VideoListModel implements Comparable<VideoListModel>{

    public int id;
    public String videoName;
    public String dramaName;
    public String videoUrl;
    public int num;
    public String coverUrl;
    public String coverGifUrl;
    public long createTime;
    public long updateTime;
    public int videoResourceId;
    public int maxNum;
    public int type;
    public int isCharge;
    public int stars;//点赞数
    public int isStar;
    public int isPlay;
    public int isLike;//是否加入追剧
    public int endState;
    public int initialStar;//初始点赞数

    @Override
    public int compareTo(VideoListModel videoListModel) {
        return this.type - videoListModel.type;
    }
}
