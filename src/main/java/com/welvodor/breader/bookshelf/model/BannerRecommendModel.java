package com.welvodor.breader.bookshelf.model;

import java.util.List;

/**
 * 书架Banner推荐
 */
public class BannerRecommendModel {
    public List<RecommendListItem> recommendList;

    public static class RecommendListItem {
        public String title;
        public List<RecommendBannerInfo> bookInfoList;
    }
}
