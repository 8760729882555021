package com.welvodor.breader.commonlib.utils;

import android.content.Context;

/**
 * Glide transformation with rounded corners (glide-transformations), taking a context as the
 * app's callers pass one.
 */
public class RoundedCornersTransformation extends jp.wasabeef.glide.transformations.RoundedCornersTransformation {

    public RoundedCornersTransformation(Context context, int radius, int margin) {
        super(radius, margin);
    }

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        super(radius, margin, cornerType);
    }
}
