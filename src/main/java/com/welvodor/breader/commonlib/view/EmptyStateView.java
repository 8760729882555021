package com.welvodor.breader.commonlib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * What a list shows when it has nothing: a short line of text.
 */
public class EmptyStateView extends LinearLayout {
    private final TextView text;

    public EmptyStateView(Context context) {
        this(context, null);
    }

    public EmptyStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        text = new TextView(context);
        text.setText("暂无数据");
        text.setTextColor(Color.parseColor("#FF999999"));
        addView(text);
    }

    public void setText(CharSequence message) {
        text.setText(message);
    }
}
