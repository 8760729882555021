/*
 * Gives typed access to the views of item_home_video_rank_layout, whose root is a LinearLayout
 * holding two RecyclerViews, a divider view and two text views. The inflate overloads create the
 * tree and delegate to bind, which resolves the five children in order. bind throws on the first
 * child that is absent and casts the root to LinearLayout only after all five are found. Callers
 * get the child views through public fields and the root through getRoot.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.view.widget.FontTextView;

public final class ItemHomeVideoRankLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView classifyRecyclerView;

    @NonNull
    public final View line;

    @NonNull
    public final RecyclerView rankingRecyclerView;

    @NonNull
    public final FontTextView rankingTv1;

    @NonNull
    public final TextView rankingTvAll;

    private ItemHomeVideoRankLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView classifyRecyclerView,
            @NonNull View line,
            @NonNull RecyclerView rankingRecyclerView,
            @NonNull FontTextView rankingTv1,
            @NonNull TextView rankingTvAll) {
        this.rootView = rootView;
        this.classifyRecyclerView = classifyRecyclerView;
        this.line = line;
        this.rankingRecyclerView = rankingRecyclerView;
        this.rankingTv1 = rankingTv1;
        this.rankingTvAll = rankingTvAll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeVideoRankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is built without parent layout params and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeVideoRankLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here, and attachment happens by hand below.
        // attachToParent therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.item_home_video_rank_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeVideoRankLayoutBinding bind(@NonNull View rootView) {
        int id;
        // On a break, control falls to the throw with id set to the child that was not found. For
        // example, if only ranking_tv_all is absent, four lookups succeed and the error names
        // ranking_tv_all.
        missingId: {
            id = R.id.classify_recycler_view;
            RecyclerView classifyRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (classifyRecyclerView == null) {
                break missingId;
            }
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }
            id = R.id.ranking_recycler_view;
            RecyclerView rankingRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rankingRecyclerView == null) {
                break missingId;
            }
            id = R.id.ranking_tv_1;
            FontTextView rankingTv1 = (FontTextView) ViewBindings.findChildViewById(rootView, id);
            if (rankingTv1 == null) {
                break missingId;
            }
            id = R.id.ranking_tv_all;
            TextView rankingTvAll = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rankingTvAll == null) {
                break missingId;
            }

            // The root is cast only here, after every child check. A missing child is therefore
            // reported before a root of the wrong class raises ClassCastException.
            return new ItemHomeVideoRankLayoutBinding((LinearLayout) rootView, classifyRecyclerView,
                    line, rankingRecyclerView, rankingTv1, rankingTvAll);
        }
        // The numeric id is turned into its package:id/entry name so the failure points at the
        // layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
