/*
 * Wraps the LinearLayout root of layout_comment_default in a binding that holds no child views, so
 * its only use is handing back that root through getRoot. Both inflate overloads end in bind,
 * which rejects a null view and casts it to LinearLayout.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.welvodor.breader.bookstore.R;

public final class LayoutCommentDefaultBinding implements ViewBinding {
    private final LinearLayout rootView;

    private LayoutCommentDefaultBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutCommentDefaultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutCommentDefaultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only. Attaching is done separately, so a null parent
        // with attachToParent false still works.
        View root = inflater.inflate(R.layout.layout_comment_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutCommentDefaultBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutCommentDefaultBinding((LinearLayout) rootView);
    }
}
