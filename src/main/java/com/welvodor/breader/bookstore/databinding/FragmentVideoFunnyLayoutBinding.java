/*
 * Binds the funny video layout, holding its LinearLayout root and five children: a loading view,
 * an empty-tip container, the video list, its refresh layout and a text view. inflate passes the
 * fresh root to bind, which looks up each child in order and throws on the first absent one.
 * Otherwise it builds a binding whose fields are never reassigned. bind checks the same ids and
 * root type as the video feed binding, so a tree that passes one passes the other.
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
import com.welvodor.breader.commonlib.view.widget.BKLoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentVideoFunnyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BKLoadingView bkLoadingView;

  @NonNull
  public final LinearLayout llCollectionEmptyTip;

  @NonNull
  public final RecyclerView rvVideoList;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvGoSeeVideo;

  /**
   * Only bind calls this, after all lookups succeed, so no field is ever null.
   */
  private FragmentVideoFunnyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BKLoadingView bkLoadingView, @NonNull LinearLayout llCollectionEmptyTip,
      @NonNull RecyclerView rvVideoList, @NonNull SmartRefreshLayout srlRefresh,
      @NonNull TextView tvGoSeeVideo) {
    this.rootView = rootView;
    this.bkLoadingView = bkLoadingView;
    this.llCollectionEmptyTip = llCollectionEmptyTip;
    this.rvVideoList = rvVideoList;
    this.srlRefresh = srlRefresh;
    this.tvGoSeeVideo = tvGoSeeVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoFunnyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoFunnyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when asked. The add happens just below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_funny_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoFunnyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the first missing view.
    int id;
    // Once one lookup fails, the block is left and later ids are not checked, so a missing
    // rv_video_list hides a missing srl_refresh.
    missingId: {
      id = R.id.bk_loading_view;
      BKLoadingView bkLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (bkLoadingView == null) {
        break missingId;
      }

      id = R.id.ll_collection_empty_tip;
      LinearLayout llCollectionEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (llCollectionEmptyTip == null) {
        break missingId;
      }

      id = R.id.rv_video_list;
      RecyclerView rvVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoList == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tv_go_see_video;
      TextView tvGoSeeVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSeeVideo == null) {
        break missingId;
      }

      return new FragmentVideoFunnyLayoutBinding((LinearLayout) rootView, bkLoadingView,
          llCollectionEmptyTip, rvVideoList, srlRefresh, tvGoSeeVideo);
    }
    // getResourceName yields the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
