/*
 * Binds the bookstore sub-fragment layout: a RelativeLayout root with a SmartRefreshLayout, a
 * RecyclerView, a refresh TextView and a ViewStub. inflate builds the tree from
 * R.layout.bk_bookstore_sub_fragment_layout and calls bind, which checks the four ids in order and
 * throws on the first that is absent.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BkBookstoreSubFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartRefreshLayout bookstoreSubFragmentRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvRecommendRefresh;

  /**
   * Holds the stub itself; after ViewStub.inflate replaces it in the tree, this reference is the
   * detached stub, and the inflated view is the one inflate returns, not this field.
   */
  @NonNull
  public final ViewStub viewstubEmptyLayout;

  private BkBookstoreSubFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout bookstoreSubFragmentRefreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvRecommendRefresh,
      @NonNull ViewStub viewstubEmptyLayout) {
    this.rootView = rootView;
    this.bookstoreSubFragmentRefreshLayout = bookstoreSubFragmentRefreshLayout;
    this.recyclerView = recyclerView;
    this.tvRecommendRefresh = tvRecommendRefresh;
    this.viewstubEmptyLayout = viewstubEmptyLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BkBookstoreSubFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means LayoutInflater drops the root's own XML layout params, and the caller has to
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BkBookstoreSubFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bk_bookstore_sub_fragment_layout, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BkBookstoreSubFragmentLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.bookstore_sub_fragment_refresh_layout;
      // Each lookup searches the subtrees below rootView, so the refresh layout and the
      // RecyclerView need not be direct children of the root.
      SmartRefreshLayout bookstoreSubFragmentRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookstoreSubFragmentRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_recommend_refresh;
      TextView tvRecommendRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendRefresh == null) {
        break missingId;
      }

      id = R.id.viewstub_empty_layout;
      ViewStub viewstubEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewstubEmptyLayout == null) {
        break missingId;
      }

      // Example of the ordering: if recycler_view and viewstub_empty_layout are both absent, the
      // break happens at recycler_view and only that name is reported.
      return new BkBookstoreSubFragmentLayoutBinding((RelativeLayout) rootView,
          bookstoreSubFragmentRefreshLayout, recyclerView, tvRecommendRefresh, viewstubEmptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
