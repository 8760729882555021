/*
 * Binds a layout whose root is a SmartRefreshLayout holding a ViewStub for an empty state and a
 * RecyclerView. bind resolves the stub and then the list by id, and exposes the root a second time
 * as refreshLayout. It throws naming whichever of the two ids is missing first. Both inflate
 * overloads reach it the same way.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentEditorRecommendLayoutBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * The stub object itself. Once inflated, it is replaced in the view tree, and this field does
   * not track the views that take its place.
   */
  @NonNull
  public final ViewStub emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentEditorRecommendLayoutBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ViewStub emptyLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditorRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditorRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_editor_recommend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditorRecommendLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both children are absent the message names empty_layout.
      id = R.id.empty_layout;
      ViewStub emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is reused rather than searched for, since findChildViewById only looks below
      // rootView. The cast throws ClassCastException for any other root type.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentEditorRecommendLayoutBinding((SmartRefreshLayout) rootView, emptyLayout,
          recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
