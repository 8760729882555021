/*
 * Binds the video feed list item layout to typed references to its root LinearLayout and 19
 * required child views, one of them a VideoFeedPlayer. Both inflate overloads build the view tree
 * and hand it to bind, which looks up each child by ID in a fixed order. If every child is found,
 * bind passes them to the private constructor; the first one missing ends the lookup with an
 * exception that names its resource ID. Because of this, a binding that exists always holds
 * non-null references to every child, so callers can use the fields without null checks.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.video.VideoFeedPlayer;

public final class ListItemVideoFeedBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, so the root cannot
   * be swapped after binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHotCommentLikeIcon;

  @NonNull
  public final ImageView ivHotCommentRight;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final ImageView ivVideoCollectionStatus;

  @NonNull
  public final ImageView ivVideoLikeStatus;

  @NonNull
  public final LinearLayout llHotCommentLike;

  @NonNull
  public final LinearLayout llVideoCollection;

  @NonNull
  public final LinearLayout llVideoComment;

  @NonNull
  public final LinearLayout llVideoLike;

  @NonNull
  public final RelativeLayout rlHotComment;

  @NonNull
  public final TextView tvHotCommentContent;

  @NonNull
  public final TextView tvHotCommentLikeNum;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVideoCollectionStatus;

  @NonNull
  public final TextView tvVideoCommentNum;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView tvVideoLikeNum;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * Only field whose type comes from this project rather than the platform; bind receives it typed
   * through the generic return of findChildViewById, so a view with this ID of another class would
   * fail the assignment at runtime.
   */
  @NonNull
  public final VideoFeedPlayer videoPlayer;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every argument was
   * checked for null first.
   */
  private ListItemVideoFeedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHotCommentLikeIcon, @NonNull ImageView ivHotCommentRight,
      @NonNull ImageView ivUserAvatar, @NonNull ImageView ivVideoCollectionStatus,
      @NonNull ImageView ivVideoLikeStatus, @NonNull LinearLayout llHotCommentLike,
      @NonNull LinearLayout llVideoCollection, @NonNull LinearLayout llVideoComment,
      @NonNull LinearLayout llVideoLike, @NonNull RelativeLayout rlHotComment,
      @NonNull TextView tvHotCommentContent, @NonNull TextView tvHotCommentLikeNum,
      @NonNull TextView tvUserName, @NonNull TextView tvVideoCollectionStatus,
      @NonNull TextView tvVideoCommentNum, @NonNull TextView tvVideoDuration,
      @NonNull TextView tvVideoLikeNum, @NonNull TextView tvVideoTitle,
      @NonNull VideoFeedPlayer videoPlayer) {
    this.rootView = rootView;
    this.ivHotCommentLikeIcon = ivHotCommentLikeIcon;
    this.ivHotCommentRight = ivHotCommentRight;
    this.ivUserAvatar = ivUserAvatar;
    this.ivVideoCollectionStatus = ivVideoCollectionStatus;
    this.ivVideoLikeStatus = ivVideoLikeStatus;
    this.llHotCommentLike = llHotCommentLike;
    this.llVideoCollection = llVideoCollection;
    this.llVideoComment = llVideoComment;
    this.llVideoLike = llVideoLike;
    this.rlHotComment = rlHotComment;
    this.tvHotCommentContent = tvHotCommentContent;
    this.tvHotCommentLikeNum = tvHotCommentLikeNum;
    this.tvUserName = tvUserName;
    this.tvVideoCollectionStatus = tvVideoCollectionStatus;
    this.tvVideoCommentNum = tvVideoCommentNum;
    this.tvVideoDuration = tvVideoDuration;
    this.tvVideoLikeNum = tvVideoLikeNum;
    this.tvVideoTitle = tvVideoTitle;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVideoFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's own layout_* attributes on the root get no LayoutParams to live
    // in, and the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemVideoFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build LayoutParams that fit
    // parent without adding the view yet; adding happens only in the next step, so bind sees the
    // same tree either way.
    View root = inflater.inflate(R.layout.list_item_video_feed, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here, so true
      // requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVideoFeedBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // Each successful lookup falls through to the next; a break skips the constructor call and
    // leaves id set to the lookup that failed, which is why id is assigned before every lookup.
    missingId: {
      id = R.id.iv_hot_comment_like_icon;
      // Lookups run in this fixed order, so when several children are missing only the first in
      // this sequence is reported.
      ImageView ivHotCommentLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHotCommentLikeIcon == null) {
        break missingId;
      }

      id = R.id.iv_hot_comment_right;
      ImageView ivHotCommentRight = ViewBindings.findChildViewById(rootView, id);
      if (ivHotCommentRight == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_video_collection_status;
      ImageView ivVideoCollectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCollectionStatus == null) {
        break missingId;
      }

      id = R.id.iv_video_like_status;
      ImageView ivVideoLikeStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoLikeStatus == null) {
        break missingId;
      }

      id = R.id.ll_hot_comment_like;
      LinearLayout llHotCommentLike = ViewBindings.findChildViewById(rootView, id);
      if (llHotCommentLike == null) {
        break missingId;
      }

      id = R.id.ll_video_collection;
      LinearLayout llVideoCollection = ViewBindings.findChildViewById(rootView, id);
      if (llVideoCollection == null) {
        break missingId;
      }

      id = R.id.ll_video_comment;
      LinearLayout llVideoComment = ViewBindings.findChildViewById(rootView, id);
      if (llVideoComment == null) {
        break missingId;
      }

      id = R.id.ll_video_like;
      LinearLayout llVideoLike = ViewBindings.findChildViewById(rootView, id);
      if (llVideoLike == null) {
        break missingId;
      }

      id = R.id.rl_hot_comment;
      RelativeLayout rlHotComment = ViewBindings.findChildViewById(rootView, id);
      if (rlHotComment == null) {
        break missingId;
      }

      id = R.id.tv_hot_comment_content;
      TextView tvHotCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHotCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_hot_comment_like_num;
      TextView tvHotCommentLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHotCommentLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_video_collection_status;
      TextView tvVideoCollectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCollectionStatus == null) {
        break missingId;
      }

      id = R.id.tv_video_comment_num;
      TextView tvVideoCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCommentNum == null) {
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

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.video_player;
      // Last required child; reaching the return below means all 19 lookups succeeded.
      VideoFeedPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ListItemVideoFeedBinding((LinearLayout) rootView, ivHotCommentLikeIcon,
          ivHotCommentRight, ivUserAvatar, ivVideoCollectionStatus, ivVideoLikeStatus,
          llHotCommentLike, llVideoCollection, llVideoComment, llVideoLike, rlHotComment,
          tvHotCommentContent, tvHotCommentLikeNum, tvUserName, tvVideoCollectionStatus,
          tvVideoCommentNum, tvVideoDuration, tvVideoLikeNum, tvVideoTitle, videoPlayer);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the ID does not resolve to a resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException even though nothing was dereferenced, so callers that
    // catch it see the missing view's name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
