/*
 * Binds the video tab list layout to final public fields. The fields are a RelativeLayout root, a
 * SmartRefreshLayout, a ClassicsFooter, an EmptyStateView and a RecyclerView. inflate creates the
 * view tree, then bind finds the four children by id in a fixed order and stops at the first one
 * it cannot find. The result lets callers reach each view directly, with the root available
 * through getRoot.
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
import com.welvodor.breader.commonlib.view.EmptyStateView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentVideoTabListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartRefreshLayout bookstoreSubFragmentRefreshLayout;

  @NonNull
  public final ClassicsFooter classicsFooter;

  @NonNull
  public final EmptyStateView layoutNoData;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentVideoTabListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout bookstoreSubFragmentRefreshLayout,
      @NonNull ClassicsFooter classicsFooter, @NonNull EmptyStateView layoutNoData,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bookstoreSubFragmentRefreshLayout = bookstoreSubFragmentRefreshLayout;
    this.classicsFooter = classicsFooter;
    this.layoutNoData = layoutNoData;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoTabListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoTabListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent lets it build layout params for the RelativeLayout root.
    // Adding the root to the parent is left to the attachToParent check below.
    View root = inflater.inflate(R.layout.fragment_video_tab_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoTabListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order refresh layout, footer, empty-state view, recycler view. Any
    // null result leaves this labeled block early, with id still set to the id that failed.
    missingId: {
      id = R.id.bookstore_sub_fragment_refresh_layout;
      SmartRefreshLayout bookstoreSubFragmentRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookstoreSubFragmentRefreshLayout == null) {
        break missingId;
      }

      id = R.id.classicsFooter;
      ClassicsFooter classicsFooter = ViewBindings.findChildViewById(rootView, id);
      if (classicsFooter == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      EmptyStateView layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A root that is not a RelativeLayout
      // therefore throws ClassCastException here instead of the missing-view exception.
      return new FragmentVideoTabListLayoutBinding((RelativeLayout) rootView,
          bookstoreSubFragmentRefreshLayout, classicsFooter, layoutNoData, recyclerView);
    }
    // For example, if the refresh layout and footer are found but layout_no_data is not, id holds
    // R.id.layout_no_data. The message then ends in "id/layout_no_data", and recycler_view is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
