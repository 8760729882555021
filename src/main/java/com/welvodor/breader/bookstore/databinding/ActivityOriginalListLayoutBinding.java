/*
 * Gives typed access to the views of activity_original_list_layout: a SmartRefreshLayout, a
 * RecyclerView and a ViewStub under a RelativeLayout root. inflate turns the resource into a view
 * tree, optionally adds it to a parent, then calls bind. bind checks each id in order and throws
 * on the first missing view; otherwise it stores all four references in final fields.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityOriginalListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Its id is checked first, so a tree lacking it is rejected before the RecyclerView or the stub
   * are looked up.
   */
  @NonNull
  public final SmartRefreshLayout originalRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewStub viewstubEmptyLayout;

  private ActivityOriginalListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout originalRefreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull ViewStub viewstubEmptyLayout) {
    this.rootView = rootView;
    this.originalRefreshLayout = originalRefreshLayout;
    this.recyclerView = recyclerView;
    this.viewstubEmptyLayout = viewstubEmptyLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root passed to bind; nothing is looked up again.
    return rootView;
  }

  @NonNull
  public static ActivityOriginalListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOriginalListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_original_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOriginalListLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.original_refresh_layout;
      SmartRefreshLayout originalRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (originalRefreshLayout == null) {
        break missingId;
      }

      // The recycler_view id also appears in other layouts bound in this package. The lookup is
      // scoped to this rootView, so it finds only this tree's view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewstub_empty_layout;
      ViewStub viewstubEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewstubEmptyLayout == null) {
        break missingId;
      }

      return new ActivityOriginalListLayoutBinding((RelativeLayout) rootView, originalRefreshLayout,
          recyclerView, viewstubEmptyLayout);
    }
    // Example: if recycler_view is absent, id was last set to R.id.recycler_view, so the thrown
    // message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
