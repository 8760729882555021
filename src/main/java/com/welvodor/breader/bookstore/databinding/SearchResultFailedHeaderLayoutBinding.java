/*
 * Binds the search failed header view. inflate builds R.layout.search_result_failed_header_layout
 * and hands it to bind. bind checks for the single required TextView, then wraps the root and that
 * child in a new binding. A missing child throws, and the root must be a LinearLayout.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class SearchResultFailedHeaderLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvSearchFailedTitle;

    private SearchResultFailedHeaderLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvSearchFailedTitle) {
        this.rootView = rootView;
        this.tvSearchFailedTitle = tvSearchFailedTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultFailedHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultFailedHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the new root, not the parent, is returned for bind. Parent only
        // supplies layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.search_result_failed_header_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultFailedHeaderLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its ID.
        int id;
        missingId: {
            id = R.id.tv_search_failed_title;
            TextView tvSearchFailedTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchFailedTitle == null) {
                break missingId;
            }

            // The root is cast only after the lookup, so a missing title is reported even when the
            // root is not a LinearLayout.
            return new SearchResultFailedHeaderLayoutBinding((LinearLayout) rootView, tvSearchFailedTitle);
        }
        // Turns the numeric ID into its resource name so the message shows the name used in the
        // layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
