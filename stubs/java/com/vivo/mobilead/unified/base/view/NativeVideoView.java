package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the vivo ads SDK, not served: the frame a native video ad plays in. */
public class NativeVideoView extends FrameLayout {
    public NativeVideoView(Context context) {
        super(context);
    }

    public NativeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
