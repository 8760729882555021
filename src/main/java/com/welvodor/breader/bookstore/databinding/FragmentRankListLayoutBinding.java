/*
 * Wraps the rank list screen's RelativeLayout root and keeps direct references to its five named
 * child views, so callers skip repeated id lookups. Both inflate overloads pass the new root to
 * bind. bind resolves the children in a fixed order and either builds the binding or throws,
 * naming the first absent id.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentRankListLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. The constructor is reached only from bind, so every
   * field is non-null once an instance exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bookListRecyclerView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView operationRecyclerview;

  @NonNull
  public final RecyclerView rankTagRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentRankListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bookListRecyclerView, @NonNull View divider,
      @NonNull RecyclerView operationRecyclerview, @NonNull RecyclerView rankTagRecyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.bookListRecyclerView = bookListRecyclerView;
    this.divider = divider;
    this.operationRecyclerview = operationRecyclerview;
    this.rankTagRecyclerView = rankTagRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left detached.
   */
  @NonNull
  public static FragmentRankListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so parent only supplies layout params and attaching happens
    // below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_rank_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the first missing view.
    int id;
    // The first failed lookup breaks out and skips the rest. If both divider and refresh_layout
    // are missing, only divider is reported.
    missingId: {
      id = R.id.book_list_recycler_view;
      RecyclerView bookListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bookListRecyclerView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.operation_recyclerview;
      RecyclerView operationRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (operationRecyclerview == null) {
        break missingId;
      }

      id = R.id.rank_tag_recycler_view;
      RecyclerView rankTagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rankTagRecyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException here even when all five children exist.
      return new FragmentRankListLayoutBinding((RelativeLayout) rootView, bookListRecyclerView,
          divider, operationRecyclerview, rankTagRecyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
