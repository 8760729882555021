package com.welvodor.breader.commonlib.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A text (a book's introduction) shown in a few lines that opens to the whole text on a tap and
 * closes on the next: the expandable text view of com.ctetin.expandabletextviewlibrary.
 */
public class ExpandableTextView extends com.ctetin.expandabletextviewlibrary.ExpandableTextView {

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
