/*
 * Binds the video play history layout: a LinearLayout root holding a loading view, an
 * empty-history container, the history RecyclerView, its refresh layout and a text view. inflate
 * always routes through bind, which resolves the five children in a fixed order. It returns the
 * binding only when all five exist and otherwise throws with the first absent id's resource name.
 * bk_loading_view and tv_go_see_video are the same ids that the feed and funny bindings look up.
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

public final class FragmentVideoPlayHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BKLoadingView bkLoadingView;

  @NonNull
  public final LinearLayout llHistoryEmptyTip;

  @NonNull
  public final RecyclerView rvVideoPlayHistory;

  @NonNull
  public final SmartRefreshLayout srlRefreshPlayHistory;

  @NonNull
  public final TextView tvGoSeeVideo;

  /**
   * Reached only from bind, so all five references are non-null.
   */
  private FragmentVideoPlayHistoryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BKLoadingView bkLoadingView, @NonNull LinearLayout llHistoryEmptyTip,
      @NonNull RecyclerView rvVideoPlayHistory,
      @NonNull SmartRefreshLayout srlRefreshPlayHistory, @NonNull TextView tvGoSeeVideo) {
    this.rootView = rootView;
    this.bkLoadingView = bkLoadingView;
    this.llHistoryEmptyTip = llHistoryEmptyTip;
    this.rvVideoPlayHistory = rvVideoPlayHistory;
    this.srlRefreshPlayHistory = srlRefreshPlayHistory;
    this.tvGoSeeVideo = tvGoSeeVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no parent layout params resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. addView below handles attachToParent, which requires a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_video_play_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayHistoryLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the first missing view.
    int id;
    // Lookups run in field order and stop at the first null, so with ll_history_empty_tip and
    // srl_refresh_play_history both absent, only ll_history_empty_tip is named.
    missingId: {
      id = R.id.bk_loading_view;
      BKLoadingView bkLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (bkLoadingView == null) {
        break missingId;
      }

      id = R.id.ll_history_empty_tip;
      LinearLayout llHistoryEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryEmptyTip == null) {
        break missingId;
      }

      id = R.id.rv_video_play_history;
      RecyclerView rvVideoPlayHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoPlayHistory == null) {
        break missingId;
      }

      id = R.id.srl_refresh_play_history;
      SmartRefreshLayout srlRefreshPlayHistory = ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshPlayHistory == null) {
        break missingId;
      }

      id = R.id.tv_go_see_video;
      TextView tvGoSeeVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSeeVideo == null) {
        break missingId;
      }

      // Casting the root assumes a LinearLayout top element, and another root type fails with
      // ClassCastException.
      return new FragmentVideoPlayHistoryLayoutBinding((LinearLayout) rootView, bkLoadingView,
          llHistoryEmptyTip, rvVideoPlayHistory, srlRefreshPlayHistory, tvGoSeeVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a binding with absent
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
