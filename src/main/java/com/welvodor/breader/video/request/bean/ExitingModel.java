/*
 * Plain data holder with public fields for one drama entry: its name, cover and animated cover
 * URLs, description, counts, status, time fields and tag types.
 */
package com.welvodor.breader.video.request.bean;

public class ExitingModel {

    public int id;
    public String dramaName;
    public String coverUrl;
    public String coverGifUrl;
    public int recommendKey;
    public String describe;
    public int maxNum;
    public int likes;
    public int createTime;
    public int viewerNum;
    public int status;
    public int playNum;
    public int updateTime;
    public int shelveTime;
    public int tagType;
    public int subType;
    public String recommendTagType;
    public int endState;


}
