/*
 * Bundles a next-video flag, an integer click code and a directory model.
 */
package com.welvodor.breader.video.event;

import com.welvodor.breader.video.play.bean.VideoDirectoryModel;

public class RewardPlayEvent {

    public boolean isNextVideo = false;
    public int clickName;
    public VideoDirectoryModel model;


}
