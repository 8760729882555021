/*
 * Singleton helper for the video feed that turns a numeric video type into either a home-tab
 * selection posted on the default EventBus or a display label. Types other than 2, 3 and 4 get an
 * empty label.
 */
package com.welvodor.breader.bookstore.video;

import com.welvodor.breader.commonlib.bus.HomeTabSelectEvent;

import org.greenrobot.eventbus.EventBus;

public class VideoFeedHelper {

    private volatile static VideoFeedHelper instance;

    private VideoFeedHelper() {

    }

    public static VideoFeedHelper getInstance() {
        // Double-checked locking: the outer check avoids taking the lock once the instance is set,
        // and the inner check stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (VideoFeedHelper.class) {
                if (instance == null) {
                    instance = new VideoFeedHelper();
                }
            }
        }
        return instance;
    }

    public void homeTabSelectVideo(int videoType) {
        HomeTabSelectEvent homeTabSelectEvent = new HomeTabSelectEvent();
        homeTabSelectEvent.tabIndex= 0;
        // Maps type 3 to sub tab 1, type 2 to 2 and type 4 to 3; any other type leaves
        // subTopTabType at its default.
        if(videoType==3){
            homeTabSelectEvent.subTopTabType=1;
        }else if(videoType==2){
            homeTabSelectEvent.subTopTabType=2;
        }else if(videoType==4){
            homeTabSelectEvent.subTopTabType=3;
        }

        EventBus.getDefault().post(homeTabSelectEvent);
    }

    public String getVideoTypeName(int videoType) {
        String typeName="";
        if (videoType == 2) {
            typeName="热播番剧";
        } else if (videoType == 3) {
            typeName="精华剧场";
        } else if (videoType == 4) {
            typeName="搞笑视频";
        }
        return typeName;
    }
}
