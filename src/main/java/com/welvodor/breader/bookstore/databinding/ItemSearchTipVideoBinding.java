/*
 * Gives typed access to the views of item_search_tip_video, a LinearLayout row with three images
 * and two text views. The inflate methods build the tree and call bind, which collects five
 * children by id and also exposes the root under a second public name. The first absent child
 * stops binding with an exception naming its id. A bound instance never changes its view
 * references.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class ItemSearchTipVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivImg;

    /**
     * Holds the same object as rootView, filled in by casting the root rather than by a lookup.
     */
    @NonNull
    public final LinearLayout searchResultFuzzyItemLayout;

    @NonNull
    public final TextView tag;

    @NonNull
    public final TextView tvTitle;

    private ItemSearchTipVideoBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivCover,
            @NonNull ImageView ivIcon,
            @NonNull ImageView ivImg,
            @NonNull LinearLayout searchResultFuzzyItemLayout,
            @NonNull TextView tag,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivIcon = ivIcon;
        this.ivImg = ivImg;
        this.searchResultFuzzyItemLayout = searchResultFuzzyItemLayout;
        this.tag = tag;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchTipVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root has no parent-derived layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchTipVideoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches. The manual addView below requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_search_tip_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchTipVideoBinding bind(@NonNull View rootView) {
        int id;
        // A break exits to the throw with id still set to the failing lookup. For example, if
        // iv_icon is absent, iv_cover is found, id becomes R.id.iv_icon, and the message names it.
        missingId: {
            id = R.id.iv_cover;
            ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }
            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.iv_img;
            ImageView ivImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }
            // The root cast sits after the three image lookups. A missing image is reported first,
            // but a non-LinearLayout root fails with ClassCastException before tag and tv_title
            // are checked.
            LinearLayout searchResultFuzzyItemLayout = (LinearLayout) rootView;
            id = R.id.tag;
            TextView tag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tag == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemSearchTipVideoBinding((LinearLayout) rootView, ivCover, ivIcon, ivImg,
                    searchResultFuzzyItemLayout, tag, tvTitle);
        }
        // Turns the id into its package:id/entry resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
