package com.welvodor.breader.bookstore.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The video player of the book-end video page (list_item_book_end_video_play).
 */
public class BookEndVideoDetailPlayer extends JzvdStd {
    public BookEndVideoDetailPlayer(Context context) {
        super(context);
    }

    public BookEndVideoDetailPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
