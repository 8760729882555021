/*
 * Binds new_fragment_video_list_tab_layout, a RelativeLayout root holding a SmartRefreshLayout, a
 * RecyclerView, a TextView and a ViewStub, to final public fields. inflate builds the hierarchy
 * and passes the root to bind. bind resolves the four children by id in declaration order and
 * throws on the first missing one, so only a fully resolved set reaches the constructor.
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

public final class NewFragmentVideoListTabLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartRefreshLayout bookstoreSubFragmentRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvRecommendRefresh;

  /**
   * Holds the stub as found at bind time. The field keeps pointing at the ViewStub object even
   * after the stub is inflated and removed from the hierarchy.
   */
  @NonNull
  public final ViewStub viewstubEmptyLayout;

  private NewFragmentVideoListTabLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static NewFragmentVideoListTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFragmentVideoListTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the inflated root, and attachToRoot false makes inflate
    // return that root rather than parent. The addView below attaches it and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_fragment_video_list_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFragmentVideoListTabLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view for the error message.
    int id;
    missingId: {
      id = R.id.bookstore_sub_fragment_refresh_layout;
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
      // The stub must still be in the hierarchy for this lookup to find it. Once inflated, the
      // stub is removed and replaced by its layout.
      ViewStub viewstubEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewstubEmptyLayout == null) {
        break missingId;
      }

      return new NewFragmentVideoListTabLayoutBinding((RelativeLayout) rootView,
          bookstoreSubFragmentRefreshLayout, recyclerView, tvRecommendRefresh, viewstubEmptyLayout);
    }
    // id holds whichever constant was assigned last before the break, e.g. viewstub_empty_layout
    // when the first three views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
