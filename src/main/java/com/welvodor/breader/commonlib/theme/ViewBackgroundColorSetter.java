package com.welvodor.breader.commonlib.theme;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

/**
 * Gives a view the background colour a theme attribute names, each time the theme changes.
 */
public class ViewBackgroundColorSetter {
    private final View mView;
    private final int mAttrId;

    public ViewBackgroundColorSetter(View view, int attrId) {
        mView = view;
        mAttrId = attrId;
    }

    public void setValue(Resources.Theme theme) {
        if (mView == null) {
            return;
        }
        TypedValue value = new TypedValue();
        if (theme.resolveAttribute(mAttrId, value, true)) {
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                mView.setBackgroundColor(value.data);
            } else if (value.resourceId != 0) {
                mView.setBackgroundResource(value.resourceId);
            }
        }
    }
}
