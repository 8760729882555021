/*
 * Binds the search tip layout, which has the same two child ids and root type as the search result
 * binding but its own layout resource. inflate routes through bind, which resolves the children
 * and throws on the first absent one.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSearchTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView searchTipList;

  private FragmentSearchTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView searchTipList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.searchTipList = searchTipList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. Attaching is done separately below and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind checks only these two ids and the root's ConstraintLayout type, so it accepts any view
   * tree that carries both ids under such a root.
   */
  @NonNull
  public static FragmentSearchTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the first missing view.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_tip_list;
      RecyclerView searchTipList = ViewBindings.findChildViewById(rootView, id);
      if (searchTipList == null) {
        break missingId;
      }

      // Reached only after both lookups return non-null, which is what makes the @NonNull fields
      // hold.
      return new FragmentSearchTipBinding((ConstraintLayout) rootView, refreshLayout,
          searchTipList);
    }
    // Throwing here means a layout missing either child fails when bind runs rather than later
    // when a field is used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
