package com.welvodor.breader.bookstore.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The video player of the book detail page (book_detial_video_item_layout).
 */
public class BookDetialVideoPlayer extends JzvdStd {
    public BookDetialVideoPlayer(Context context) {
        super(context);
    }

    public BookDetialVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
