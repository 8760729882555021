package com.welvodor.breader.commonlib.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The spinner a page shows while its first data loads.
 */
public class BKLoadingView extends FrameLayout {
    public BKLoadingView(Context context) {
        this(context, null);
    }

    public BKLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar bar = new ProgressBar(context);
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
