/*
 * Binds the list_item_video_book layout to typed references. inflate creates the tree and passes
 * its root to bind. bind finds seven children by ID in the order of the fields, casts the root to
 * LinearLayout and builds the holder through the private constructor. A missing ID makes bind
 * throw NullPointerException carrying that ID's resource name.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

/**
 * Instances exist only after bind has found all seven children, so no field needs a null check
 * before use.
 */
public final class ListItemVideoBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFinger;

  @NonNull
  public final ImageView ivVideoBookCover;

  @NonNull
  public final LinearLayout llFingerClickTip;

  @NonNull
  public final TextView tvFailarmyTag;

  @NonNull
  public final TextView tvVideoBookContent;

  @NonNull
  public final TextView tvVideoLikeNum;

  @NonNull
  public final TextView tvVideoPlayNum;

  /**
   * Four of the parameters are TextViews and two are ImageViews, so a reordering here or in the
   * call inside bind would compile yet bind views to the wrong fields.
   */
  private ListItemVideoBookBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFinger,
      @NonNull ImageView ivVideoBookCover, @NonNull LinearLayout llFingerClickTip,
      @NonNull TextView tvFailarmyTag, @NonNull TextView tvVideoBookContent,
      @NonNull TextView tvVideoLikeNum, @NonNull TextView tvVideoPlayNum) {
    this.rootView = rootView;
    this.ivFinger = ivFinger;
    this.ivVideoBookCover = ivVideoBookCover;
    this.llFingerClickTip = llFingerClickTip;
    this.tvFailarmyTag = tvFailarmyTag;
    this.tvVideoBookContent = tvVideoBookContent;
    this.tvVideoLikeNum = tvVideoLikeNum;
    this.tvVideoPlayNum = tvVideoPlayNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVideoBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater receives the parent only for LayoutParams; any attaching is done by addView
   * below, which needs parent to be non-null when attachToParent is true.
   */
  @NonNull
  public static ListItemVideoBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_video_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVideoBookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives a single exit for all seven null checks, with id always set to the
    // ID most recently searched.
    missingId: {
      id = R.id.iv_finger;
      ImageView ivFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivFinger == null) {
        break missingId;
      }

      id = R.id.iv_video_book_cover;
      ImageView ivVideoBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoBookCover == null) {
        break missingId;
      }

      id = R.id.ll_finger_click_tip;
      // The local's declared type drives the cast, so ll_finger_click_tip must be a LinearLayout
      // or this line throws ClassCastException.
      LinearLayout llFingerClickTip = ViewBindings.findChildViewById(rootView, id);
      if (llFingerClickTip == null) {
        break missingId;
      }

      id = R.id.tv_failarmy_tag;
      TextView tvFailarmyTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFailarmyTag == null) {
        break missingId;
      }

      id = R.id.tv_video_book_content;
      TextView tvVideoBookContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoBookContent == null) {
        break missingId;
      }

      id = R.id.tv_video_like_num;
      TextView tvVideoLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_video_play_num;
      TextView tvVideoPlayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPlayNum == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast needs the layout's root element to
      // be a LinearLayout.
      return new ListItemVideoBookBinding((LinearLayout) rootView, ivFinger, ivVideoBookCover,
          llFingerClickTip, tvFailarmyTag, tvVideoBookContent, tvVideoLikeNum, tvVideoPlayNum);
    }
    // For example, when all views but tv_video_play_num exist, id ends as R.id.tv_video_play_num
    // and the message ends with id/tv_video_play_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
