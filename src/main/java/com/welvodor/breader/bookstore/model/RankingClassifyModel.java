package com.welvodor.breader.bookstore.model;

import java.util.List;

/**
 * A classify's ranking: the rank types, its operation banners.
 */
public class RankingClassifyModel {
    public List<Operation> operationList;
    public List<RankType> rankList;

    public static class Operation {
        public String bookId;
        public String picUrl;
        public String scheme;
        public transient long exposureTime;
        public transient long scanTime;
    }

    public static class RankType {
        public String rankingId;
        public String name;
    }
}
