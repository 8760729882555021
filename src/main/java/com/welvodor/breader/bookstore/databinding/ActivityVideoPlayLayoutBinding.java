/*
 * Inflates the video play layout and binds its eight required child views, three of them
 * SafeImageView, plus the root RelativeLayout. Both inflate overloads pass the new view to bind.
 * bind looks up each id in field order and then either builds the binding through the private
 * constructor or throws with the resource name of the first missing id. All fields are final
 * references into one inflated hierarchy.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.view.SafeImageView;
import com.welvodor.breader.commonlib.view.widget.BKLoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityVideoPlayLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  /**
   * Typed as SafeImageView, so the view under actionbar_back must be that class. A plain ImageView
   * there would fail with ClassCastException at the assignment in bind rather than yield null.
   */
  @NonNull
  public final SafeImageView actionbarBack;

  @NonNull
  public final BKLoadingView bkLoadingView;

  @NonNull
  public final SafeImageView ivActionbarMore;

  @NonNull
  public final SafeImageView ivPlayGuide;

  @NonNull
  public final LinearLayout llPlayGuide;

  @NonNull
  public final RecyclerView rvVideoList;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  /**
   * Private; bind calls it only after all eight lookups returned non-null.
   */
  private ActivityVideoPlayLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull SafeImageView actionbarBack,
      @NonNull BKLoadingView bkLoadingView, @NonNull SafeImageView ivActionbarMore,
      @NonNull SafeImageView ivPlayGuide, @NonNull LinearLayout llPlayGuide,
      @NonNull RecyclerView rvVideoList, @NonNull SmartRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionbarBack = actionbarBack;
    this.bkLoadingView = bkLoadingView;
    this.ivActionbarMore = ivActionbarMore;
    this.ivPlayGuide = ivPlayGuide;
    this.llPlayGuide = llPlayGuide;
    this.rvVideoList = rvVideoList;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the result is the layout's root rather than parent. Attaching is done
    // by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_play_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all eight views exist below rootView and rootView is a
   * RelativeLayout. The first absent id stops the search.
   */
  @NonNull
  public static ActivityVideoPlayLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the failed view. If action_bar is
      // found but actionbar_back is not, id is R.id.actionbar_back.
      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.actionbar_back;
      SafeImageView actionbarBack = ViewBindings.findChildViewById(rootView, id);
      if (actionbarBack == null) {
        break missingId;
      }

      id = R.id.bk_loading_view;
      BKLoadingView bkLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (bkLoadingView == null) {
        break missingId;
      }

      id = R.id.iv_actionbar_more;
      SafeImageView ivActionbarMore = ViewBindings.findChildViewById(rootView, id);
      if (ivActionbarMore == null) {
        break missingId;
      }

      id = R.id.iv_play_guide;
      SafeImageView ivPlayGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayGuide == null) {
        break missingId;
      }

      id = R.id.ll_play_guide;
      LinearLayout llPlayGuide = ViewBindings.findChildViewById(rootView, id);
      if (llPlayGuide == null) {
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

      // The unchecked cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityVideoPlayLayoutBinding((RelativeLayout) rootView, actionBar, actionbarBack,
          bkLoadingView, ivActionbarMore, ivPlayGuide, llPlayGuide, rvVideoList, srlRefresh);
    }
    // Turns the numeric id into its package:id/entry name so the message shows the id as written
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
