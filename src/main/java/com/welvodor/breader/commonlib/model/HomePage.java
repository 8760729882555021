package com.welvodor.breader.commonlib.model;

import java.util.List;

/**
 * One drama as the theatre lists it.
 */
public class HomePage {
    public Integer id;
    public String coverUrl;
    public String dramaName;
    public String describe;
    /** Tag shown on the cover ("热播", "新剧" ...). */
    public String recommendTagType;
    public List<Tag> tagList;
    /** 1: finished, all maxNum episodes are out. */
    public int endState;
    public int maxNum;
    public String popularity;

    public static class Tag {
        public Integer id;
        public String name;
    }
}
