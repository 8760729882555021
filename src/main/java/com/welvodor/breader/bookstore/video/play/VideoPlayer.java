package com.welvodor.breader.bookstore.video.play;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The player of one episode of a drama (new_video_play_item).
 */
public class VideoPlayer extends JzvdStd {
    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
