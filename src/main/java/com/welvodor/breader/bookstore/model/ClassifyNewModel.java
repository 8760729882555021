package com.welvodor.breader.bookstore.model;

import java.util.List;

/**
 * The library page: its classes (a tab each), each with its rank tags, themes and operation
 * banners.
 */
public class ClassifyNewModel {
    public List<Classify> classifyList;

    public static class Classify {
        public String classifyId;
        public String name;
        public List<RankTag> rankList;
        public List<ThemeBean> themeList;
        public List<Operation> operationList;
    }

    /** A list of the class's books by one measure (hot, new, finished ...). */
    public static class RankTag {
        public String rankingId;
        public String name;
    }

    public static class Operation {
        public String bookId;
        public String picUrl;
        public String scheme;
        public transient long exposureTime;
        public transient long scanTime;
    }

    public static class ThemeBean {
        public String name;
        public String marker;
        public String firstBookImg;
        public String scheme;
    }
}
