/*
 * Gives typed access to item_video_tag_layout, a RelativeLayout wrapping one required text view.
 * inflate creates the tree and passes it to bind. bind finds tv_tag, throws with the id's resource
 * name if it is absent, and then casts the root.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class ItemVideoTagLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvTag;

    private ItemVideoTagLayoutBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoTagLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by hand after inflation, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_video_tag_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoTagLayoutBinding bind(@NonNull View rootView) {
        // With a single required child, an inline check replaces the labeled block used by the
        // larger bindings.
        int id = R.id.tv_tag;
        TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvTag == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast after the child check, so a missing tv_tag is reported before a wrong
        // root class.
        return new ItemVideoTagLayoutBinding((RelativeLayout) rootView, tvTag);
    }
}
