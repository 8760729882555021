/*
 * Holds either one episode or one ad slot in a video list. isAd with cachedAd marks the ad case,
 * while the other fields describe an episode, its series, pricing, stars and likes. Entries sort
 * by type and report a view type of 1 for ads and 0 otherwise.
 */
package com.welvodor.breader.video.play.bean;

import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * 视频信息对象
 */
public class VideoListModel implements Comparable<VideoListModel> {

    public int id;
    public long videoId;
    public int videoResourceId;
    public String videoName;
    public int num;//第几册
    public int maxNum;//共几册
    public String describe;//描述
    public String stars;
    public int isStar; //是否标星，1：已星标；2：未标星
    public String dramaName;//剧集名称
    public String videoUrl;//视频播放地址
    public String coverUrl;//封面图url
    public String coverGifUrl;//封面gif图URL
    public int isCharge; //是否是付费内容(0;免费;1:收费;2:vip)
    public int chargePrice; //收费价格
    public int kandianAmount;
    public int endState; //续集状态（1：续集；2：完结）
    public int playNum;//播放量
    public VideoListModel recommendVideo;//推荐剧
    public int type;
    public long updateTime;
    public long createTime;
    public String startsStr;
    public int initialStar;//初始星标
    public int isLike;//是否点赞 1:是 2：否
    public int isPlay;//是否可播放
    public int index;

    public boolean isAd;// 是否是广告
    public CachedNativeAd cachedAd;

    @Override
    public int compareTo(VideoListModel videoListModel) {
        // Orders ascending by type through subtraction. For example, type 2 against type 5 gives
        // -3, so the type-2 entry comes first; equal types compare as 0.
        return this.type - videoListModel.type;
    }

    public int getViewType() {
        return isAd ? 1 : 0;
    }

    /**
     * Another shape of the video fields, in which updateTime, createTime and stars are ints and
     * originalVideoUrl is added.
     */
    public class RecommendVideo {
        public int id;
        public String dramaName;//剧集名称
        public String videoName;
        public int num;//第几册
        public int updateTime;
        public int maxNum;//共几册
        public int videoResourceId;
        public int createTime;
        public int stars;
        public int isStar; //是否标星，1：已星标；2：未标星
        public String describe;//描述
        public String coverGifUrl;
        public String videoUrl;
        public String coverUrl;
        public int endState; //续集状态（1：续集；2：完结）
        public int initialStar;//初始星标
        public int isLike;//是否点赞 1:是 2：否
        public int isPlay;//是否可播放
        public String originalVideoUrl;
        public String startsStr;
    }
}
