/*
 * Binds the video history list item layout to a RelativeLayout root and five required children:
 * one ImageView and four TextViews. Both inflate overloads build the view tree and hand it to
 * bind, which looks up the children by ID in a fixed order. The first child missing raises an
 * exception that names its ID; otherwise the private constructor stores all six references.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class ListItemVideoHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final TextView tvVideoDesc;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TextView tvVideoTypeName;

  /**
   * Only bind calls this, so every stored reference has already been checked for null.
   */
  private ListItemVideoHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivVideoCover, @NonNull TextView tvVideoDesc, @NonNull TextView tvVideoTime,
      @NonNull TextView tvVideoTitle, @NonNull TextView tvVideoTypeName) {
    this.rootView = rootView;
    this.ivVideoCover = ivVideoCover;
    this.tvVideoDesc = tvVideoDesc;
    this.tvVideoTime = tvVideoTime;
    this.tvVideoTitle = tvVideoTitle;
    this.tvVideoTypeName = tvVideoTypeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVideoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemVideoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams only; attaching is done separately below and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_video_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVideoHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // id always holds the ID of the lookup in progress, so a break reports the first missing child
    // in lookup order, for example tv_video_desc if both it and tv_video_time are absent.
    missingId: {
      id = R.id.iv_video_cover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.tv_video_desc;
      TextView tvVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDesc == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_type_name;
      TextView tvVideoTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTypeName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ListItemVideoHistoryBinding((RelativeLayout) rootView, ivVideoCover, tvVideoDesc,
          tvVideoTime, tvVideoTitle, tvVideoTypeName);
    }
    // Converts the failing ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
