package com.welvodor.breader.bookstore.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The player of one video of the video play page (list_item_video_play).
 */
public class VideoDetailPlayer extends JzvdStd {
    public VideoDetailPlayer(Context context) {
        super(context);
    }

    public VideoDetailPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
