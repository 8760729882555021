package com.welvodor.breader.commonlib.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text of a chapter shown in a list (its lines spaced for reading).
 */
public class ChapterContentTextView extends AppCompatTextView {
    public ChapterContentTextView(Context context) {
        this(context, null);
    }

    public ChapterContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLineSpacing(0f, 1.4f);
    }
}
