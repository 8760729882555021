/*
 * Binds the video feed layout: a LinearLayout root with a loading view, an empty-state container,
 * the video RecyclerView, its refresh layout and a text view. Both inflate overloads pass the new
 * root to bind, which resolves the five children in declaration order. It either returns a binding
 * whose fields are never reassigned or throws naming the first absent id. The ids match those
 * bound for the funny video layout, and only the layout resource differs.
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

public final class FragmentVideoFeedLayoutBinding implements ViewBinding {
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
   * Private, so each instance comes from bind with all five references non-null.
   */
  private FragmentVideoFeedLayoutBinding(@NonNull LinearLayout rootView,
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

  /**
   * With no parent, the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static FragmentVideoFeedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoFeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation. attachToParent true with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.fragment_video_feed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoFeedLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the first missing view.
    int id;
    // Order matters for error reporting: with bk_loading_view and tv_go_see_video both missing,
    // only bk_loading_view is named.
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
      // A view found under this id but of another class throws ClassCastException at this
      // assignment rather than being reported missing.
      TextView tvGoSeeVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSeeVideo == null) {
        break missingId;
      }

      // The unchecked root cast requires a LinearLayout at the top of the layout.
      return new FragmentVideoFeedLayoutBinding((LinearLayout) rootView, bkLoadingView,
          llCollectionEmptyTip, rvVideoList, srlRefresh, tvGoSeeVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
