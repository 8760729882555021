package com.welvodor.breader.commonlib.model;

import java.util.List;

/**
 * The theatre's ranking module: the hottest dramas and the drama classes.
 */
public class HotRankBean {
    public List<HotRank> hotRank;
    public List<HomePage.Tag> tagList;

    public static class HotRank {
        public Integer id;
        public String dramaName;
        public String coverUrl;
        public String popularity;
    }
}
