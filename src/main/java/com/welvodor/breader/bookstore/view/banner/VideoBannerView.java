package com.welvodor.breader.bookstore.view.banner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The banner of the video pages (video_banner_layout).
 */
public class VideoBannerView extends BannerView {
    public VideoBannerView(Context context) {
        super(context);
    }

    public VideoBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
