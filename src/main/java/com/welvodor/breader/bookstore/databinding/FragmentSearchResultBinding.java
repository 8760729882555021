/*
 * Holds the search result layout's root and its two required children, a refresh layout and a
 * recycler list. inflate builds the view tree and hands it to bind, which looks up the children in
 * order and either returns the binding or throws.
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

public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView searchTipList;

  private FragmentSearchResultBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * A null parent leaves the root without parent layout params and unattached, so callers add it
   * themselves.
   */
  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout params.
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the first missing view.
    int id;
    // refresh_layout is checked before search_tip_list, so when both are absent the message names
    // refresh_layout.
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

      return new FragmentSearchResultBinding((ConstraintLayout) rootView, refreshLayout,
          searchTipList);
    }
    // getResourceName gives the full package:type/entry form, so a missing list is reported by its
    // id/search_tip_list entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
