/*
 * Binds the six required child views of its layout under a RelativeLayout root: an action bar and
 * back button, a play-guide image and container, a video RecyclerView and a status-bar view.
 * inflate builds the tree and passes the root to bind. bind fetches the children in turn and
 * throws, naming the first absent one, instead of returning a partial binding.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.view.SafeImageView;

public final class ActivityBookEndVideoPlayLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageView actionbarBack;

  /**
   * Held as SafeImageView; the lookup assignment casts to that type, so any other view under
   * iv_play_guide makes bind fail.
   */
  @NonNull
  public final SafeImageView ivPlayGuide;

  @NonNull
  public final LinearLayout llPlayGuide;

  @NonNull
  public final RecyclerView rvVideoList;

  @NonNull
  public final View vStatusBar;

  private ActivityBookEndVideoPlayLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ImageView actionbarBack,
      @NonNull SafeImageView ivPlayGuide, @NonNull LinearLayout llPlayGuide,
      @NonNull RecyclerView rvVideoList, @NonNull View vStatusBar) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionbarBack = actionbarBack;
    this.ivPlayGuide = ivPlayGuide;
    this.llPlayGuide = llPlayGuide;
    this.rvVideoList = rvVideoList;
    this.vStatusBar = vStatusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookEndVideoPlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookEndVideoPlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done separately below
    // and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_book_end_video_play_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookEndVideoPlayLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.actionbar_back;
      ImageView actionbarBack = ViewBindings.findChildViewById(rootView, id);
      if (actionbarBack == null) {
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

      // This is the last lookup; reaching it means the five earlier IDs were all found.
      id = R.id.v_statusBar;
      View vStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every lookup; a different root type
      // throws ClassCastException.
      return new ActivityBookEndVideoPlayLayoutBinding((RelativeLayout) rootView, actionBar,
          actionbarBack, ivPlayGuide, llPlayGuide, rvVideoList, vStatusBar);
    }
    // Each break leaves id set to the failed lookup's ID; for example, a missing rv_video_list is
    // reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
