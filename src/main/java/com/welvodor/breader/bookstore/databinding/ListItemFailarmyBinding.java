/*
 * Binds the list_item_failarmy layout to typed references. inflate creates the tree and calls
 * bind, which finds five children under a LinearLayout root in declaration order. bind then builds
 * the holder through the private constructor, and it throws NullPointerException naming the first
 * ID it cannot find.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.view.SafeImageView;

public final class ListItemFailarmyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as SafeImageView, so the layout's iv_video_cover must be that class or a subclass, or
   * bind throws ClassCastException on assignment.
   */
  @NonNull
  public final SafeImageView ivVideoCover;

  @NonNull
  public final TextView tvDrameInfo;

  @NonNull
  public final TextView tvVideoDesc;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView tvVideoLikeNum;

  private ListItemFailarmyBinding(@NonNull LinearLayout rootView,
      @NonNull SafeImageView ivVideoCover, @NonNull TextView tvDrameInfo,
      @NonNull TextView tvVideoDesc, @NonNull TextView tvVideoDuration,
      @NonNull TextView tvVideoLikeNum) {
    this.rootView = rootView;
    this.ivVideoCover = ivVideoCover;
    this.tvDrameInfo = tvDrameInfo;
    this.tvVideoDesc = tvVideoDesc;
    this.tvVideoDuration = tvVideoDuration;
    this.tvVideoLikeNum = tvVideoLikeNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFailarmyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams during inflation; it is joined to the view tree only
   * when attachToParent is true, which therefore needs a non-null parent.
   */
  @NonNull
  public static ListItemFailarmyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_failarmy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFailarmyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes id first, so the code after this block always knows which of the five
    // IDs was absent.
    missingId: {
      id = R.id.iv_video_cover;
      SafeImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.tv_drame_info;
      TextView tvDrameInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDrameInfo == null) {
        break missingId;
      }

      id = R.id.tv_video_desc;
      TextView tvVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDesc == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.tv_video_like_num;
      TextView tvVideoLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLikeNum == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast needs the layout's root
      // element to be a LinearLayout.
      return new ListItemFailarmyBinding((LinearLayout) rootView, ivVideoCover, tvDrameInfo,
          tvVideoDesc, tvVideoDuration, tvVideoLikeNum);
    }
    // If both tv_video_desc and tv_video_duration were absent, only tv_video_desc is reported,
    // because the block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
