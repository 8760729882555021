package com.welvodor.breader.bookstore.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The player of one video of a video feed (list_item_video_feed).
 */
public class VideoFeedPlayer extends JzvdStd {
    public VideoFeedPlayer(Context context) {
        super(context);
    }

    public VideoFeedPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
