/*
 * Gives typed access to layout_book_list_default, a RelativeLayout containing the layout_default
 * view. bind finds that view by id and wraps it in a LayoutBookDefaultBinding. Its image and text
 * view are therefore reached through a nested binding rather than through fields of this class. A
 * missing layout_default throws here, while a missing inner child throws from the nested bind with
 * its own id.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class LayoutBookListDefaultBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A nested binding over the layout_default view, which gives access to its classify_img and
     * tv_default children.
     */
    @NonNull
    public final LayoutBookDefaultBinding layoutDefault;

    private LayoutBookListDefaultBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LayoutBookDefaultBinding layoutDefault) {
        this.rootView = rootView;
        this.layoutDefault = layoutDefault;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBookListDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBookListDefaultBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_book_list_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBookListDefaultBinding bind(@NonNull View rootView) {
        // Only the container view is looked up here, and its inner views are checked by
        // LayoutBookDefaultBinding.bind below.
        int id = R.id.layout_default;
        View layoutDefaultView = ViewBindings.findChildViewById(rootView, id);
        if (layoutDefaultView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Runs before the root cast, so any error about the inner children surfaces before a root
        // of the wrong class is detected.
        LayoutBookDefaultBinding layoutDefault = LayoutBookDefaultBinding.bind(layoutDefaultView);
        return new LayoutBookListDefaultBinding((RelativeLayout) rootView, layoutDefault);
    }
}
