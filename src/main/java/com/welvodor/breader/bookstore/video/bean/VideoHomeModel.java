/*
 * Describes one home-page section together with its banners and video resources, and the nested
 * classes are the element types of its two lists.
 */
package com.welvodor.breader.bookstore.video.bean;

import java.util.List;

public class VideoHomeModel {
    //list的类型
    public static final int LIST_ITEM_TYPE_BANNER = 0;
    public static final int LIST_ITEM_TYPE_SIX = 1;
    public static final int LIST_ITEM_TYPE_THREE = 2;
    public static final int LIST_ITEM_TYPE_MORE = 3;


    public int id;
    public int type;
    public int platformId;
    public String title;
    public int orderIndex;
    public List<BannerConfigList> bannerConfigList;
    public List<VideoResourceList> videoResourceList;

    /**
     * Element type of bannerConfigList; because it is a non-static inner class, each instance is
     * tied to an enclosing VideoHomeModel.
     */
    public class BannerConfigList{
        public int id;
        public int videoResourceId;
        public int topIndex;
        public String bannerUrl;
        public long createTime;
        public long updateTime;
    }

    /**
     * Element type of videoResourceList, holding one resource's cover URLs, play and like counts,
     * pricing fields, state and timestamps.
     */
    public class VideoResourceList{
        public int id;
        public String dramaName;
        public String coverGifUrl;
        public String coverUrl;
        public int subType;
        public int playNum;
        public int likes;
        public int maxNum;
        public int status;
        public int startChargeNumber;
        public int chargePrice;
        public long createTime;
        public long updateTime;
        public int endState;
        public int recommendKey;

    }

}
