/*
 * Collects fixed string keys in one place so each stored data set is always read and written under
 * the same name. VIDEOFEEDKEY is the only key here without a description.
 */
package com.welvodor.breader.commonlib.room;

public class RoomConstant {
    public static final String VIDEOFEEDKEY = "videofeedkey";
    /**
     * 存储阅读器书城频道信息
     */
    public static final String BOOKSTORE_CHANNEL_LIST_KEY = "bookStoreChannelList";
    /**
     * 存储书架轮播图
     */
    public static final String PREFERENCE_BOOKSHELF_BANNER_DATA = "preference_bookshelf_banner_data";

    /**
     * 存储书城tab内容
     */
    public static final String PREFERENCE_BOOKSTORE_TAB_DATA = "preference_bookstore_tab_data";

    /**
     * 存储书城推荐页数据
     */
    public static final String PREFERENCE_BOOKSTORE_RECOMMEND_DATA = "preference_bookstore_recommend_data";


}
