package com.welvodor.breader.commonlib.model;

import java.util.List;

/**
 * A module of the drama theatre: its dramas, how it is laid out (style 1: a top card and a grid)
 * and whether "change batch" has another batch.
 */
public class ChannelStyleConfigBean {
    public String moduleId;
    public String title;
    public int style;
    public Boolean nextPage;
    public List<HomePage> videoResourceVOList;
}
