package com.welvodor.breader.commonlib.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/**
 * A group of tags that wrap over lines; setTags fills it with one text per tag.
 */
public class TagGroup extends ZFlowLayout {
    public TagGroup(Context context) {
        super(context);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        if (tags == null) {
            return;
        }
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        for (String tag : tags) {
            TextView view = new TextView(getContext());
            view.setText(tag);
            view.setTextColor(Color.parseColor("#FF666666"));
            view.setPadding(pad, pad / 2, pad, pad / 2);
            addView(view);
        }
    }
}
