/*
 * Binds new_fragment_video_tab_layout, a RelativeLayout root holding a SmartRefreshLayout, an
 * ImageView, a RecyclerView, a TextView and a ViewStub, to final public fields. Its field set
 * matches NewFragmentVideoListTabLayoutBinding plus imgBingeWatching. inflate builds the hierarchy
 * and hands the root to bind. bind resolves the five children in declaration order and throws
 * naming the first missing id, so the constructor receives only non-null views.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class NewFragmentVideoTabLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartRefreshLayout bookstoreSubFragmentRefreshLayout;

  @NonNull
  public final ImageView imgBingeWatching;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvRecommendRefresh;

  /**
   * The reference stays fixed after bind. Once the stub is inflated it leaves the hierarchy, but
   * this field still points to the ViewStub object.
   */
  @NonNull
  public final ViewStub viewstubEmptyLayout;

  private NewFragmentVideoTabLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout bookstoreSubFragmentRefreshLayout,
      @NonNull ImageView imgBingeWatching, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvRecommendRefresh, @NonNull ViewStub viewstubEmptyLayout) {
    this.rootView = rootView;
    this.bookstoreSubFragmentRefreshLayout = bookstoreSubFragmentRefreshLayout;
    this.imgBingeWatching = imgBingeWatching;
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
  public static NewFragmentVideoTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFragmentVideoTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params for the new root without attaching it, so inflate returns the
    // root. The addView below attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_fragment_video_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFragmentVideoTabLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view for the error message.
    int id;
    missingId: {
      id = R.id.bookstore_sub_fragment_refresh_layout;
      SmartRefreshLayout bookstoreSubFragmentRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookstoreSubFragmentRefreshLayout == null) {
        break missingId;
      }

      // Checked second, so a layout missing both this image and the recycler view reports
      // img_binge_watching.
      id = R.id.img_binge_watching;
      ImageView imgBingeWatching = ViewBindings.findChildViewById(rootView, id);
      if (imgBingeWatching == null) {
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

      // Reaching here means all five lookups succeeded; the root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new NewFragmentVideoTabLayoutBinding((RelativeLayout) rootView,
          bookstoreSubFragmentRefreshLayout, imgBingeWatching, recyclerView, tvRecommendRefresh,
          viewstubEmptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
