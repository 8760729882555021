/*
 * Binds the search success header, whose layout is a single TextView that serves as both the root
 * and tvSearchResultCount. bind looks up no children, so it cannot fail because a view is missing.
 * It fails only on a null root or on a root that is not a TextView.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvodor.breader.bookstore.R;

public final class SearchResultSuccessHeaderLayoutBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvSearchResultCount;

    private SearchResultSuccessHeaderLayoutBinding(@NonNull TextView rootView,
            @NonNull TextView tvSearchResultCount) {
        this.rootView = rootView;
        this.tvSearchResultCount = tvSearchResultCount;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultSuccessHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultSuccessHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the TextView root is returned. When attachToParent is true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.search_result_success_header_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultSuccessHeaderLayoutBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so this check gives an error that names rootView
        // before the cast can run.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView tvSearchResultCount = (TextView) rootView;

        return new SearchResultSuccessHeaderLayoutBinding((TextView) rootView, tvSearchResultCount);
    }
}
