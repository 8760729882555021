/*
 * Binds the fuzzy search result item view. inflate builds R.layout.search_result_fuzzy_item_layout
 * and passes the tree to bind, which looks up five required children in order and wraps them
 * together with the root. The root serves twice, as rootView and as searchResultFuzzyItemLayout,
 * so both fields point to the same LinearLayout.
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

public final class SearchResultFuzzyItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivImg;

    /**
     * Not looked up by ID; it is the root itself.
     */
    @NonNull
    public final LinearLayout searchResultFuzzyItemLayout;

    @NonNull
    public final TextView tag;

    @NonNull
    public final TextView tvTitle;

    private SearchResultFuzzyItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivCover, @NonNull ImageView ivIcon, @NonNull ImageView ivImg,
            @NonNull LinearLayout searchResultFuzzyItemLayout, @NonNull TextView tag,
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
    public static SearchResultFuzzyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultFuzzyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater returns the new root for bind. Parent only shapes the
        // layout params and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.search_result_fuzzy_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultFuzzyItemLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its ID.
        int id;
        // Each step stores its ID before the lookup, so a break leaves id naming the missing view.
        // Example: with iv_icon absent, the check passes iv_cover and then breaks, the exception
        // names iv_icon, and tag and tv_title are never checked.
        missingId: {
            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            // Cast after the first three lookups, so a missing iv_cover, iv_icon or iv_img is
            // reported before a root that is not a LinearLayout fails with ClassCastException.
            LinearLayout searchResultFuzzyItemLayout = (LinearLayout) rootView;

            // The search stays below this root, so the tag view found here belongs to this item
            // alone, even though other bindings use the same R.id.tag.
            id = R.id.tag;
            TextView tag = ViewBindings.findChildViewById(rootView, id);
            if (tag == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new SearchResultFuzzyItemLayoutBinding((LinearLayout) rootView, ivCover, ivIcon,
                    ivImg, searchResultFuzzyItemLayout, tag, tvTitle);
        }
        // Converts the ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
