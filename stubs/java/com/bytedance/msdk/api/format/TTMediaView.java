package com.bytedance.msdk.api.format;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the GroMore mediation SDK, not served: a frame its native ads are bound into. */
public class TTMediaView extends FrameLayout {
    public TTMediaView(Context context) {
        super(context);
    }

    public TTMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
