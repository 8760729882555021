/*
 * Public-field holder that VideoGetHistoryRequest fills from the history reply using Gson.
 */
package com.welvodor.breader.video.request.bean;

public class VideoGetHistoryModel {

    public int id;
    public long videoId;
    public int videoNum;
    public String dramaName;
    public int maxNum;
    public long videoResourceId;


}
