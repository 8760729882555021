/*
 * Holds typed references to the views of the list_item_video_play layout so callers reach each
 * widget through a field instead of repeated lookups. Either inflate overload builds the view tree
 * and hands its root to bind, which finds each required child by resource ID and passes them, with
 * the root, to the private constructor. bind can also be called alone on a tree inflated
 * elsewhere. If any required child is absent, bind throws instead of returning a partly filled
 * object, so every public field of a returned instance is non-null.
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
import com.welvodor.breader.bookstore.video.VideoDetailPlayer;

public final class ListItemVideoPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnEndReadBookNow;

  @NonNull
  public final ImageView ivAddShelfClickTip;

  @NonNull
  public final ImageView ivBookInfoCover;

  @NonNull
  public final ImageView ivEndBookInfoCover;

  @NonNull
  public final ImageView ivFailarmyRight;

  @NonNull
  public final ImageView ivFingerRight;

  @NonNull
  public final ImageView ivVideoCollectionStatus;

  @NonNull
  public final ImageView ivVideoLikeStatus;

  @NonNull
  public final ImageView ivVideoPlayClear;

  @NonNull
  public final LinearLayout llBottomBookInfo;

  @NonNull
  public final LinearLayout llDragUpTip;

  /**
   * Despite the ll prefix it shares with the LinearLayout fields, this view is typed as a
   * RelativeLayout, and bind looks it up as one, so only RelativeLayout and View methods apply to
   * it.
   */
  @NonNull
  public final RelativeLayout llEndBookInfo;

  @NonNull
  public final LinearLayout llFailarmyTip;

  @NonNull
  public final LinearLayout llPlayClearTip;

  @NonNull
  public final LinearLayout llVideoCollection;

  @NonNull
  public final LinearLayout llVideoComment;

  @NonNull
  public final LinearLayout llVideoLike;

  @NonNull
  public final RelativeLayout rlBookInfo;

  @NonNull
  public final RelativeLayout rlBottomAddShelf;

  @NonNull
  public final RelativeLayout rlFailarmy;

  @NonNull
  public final TextView tvAddShelf;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookHot;

  @NonNull
  public final TextView tvBookType;

  @NonNull
  public final TextView tvClickPlayAgain;

  @NonNull
  public final TextView tvEndVideoBookTitle;

  @NonNull
  public final TextView tvFailarmyDesc;

  @NonNull
  public final TextView tvGoRightTip;

  @NonNull
  public final TextView tvSeeMoreVideo;

  @NonNull
  public final TextView tvVideoBookDesc;

  @NonNull
  public final TextView tvVideoBookTitle;

  @NonNull
  public final TextView tvVideoCollectionStatus;

  @NonNull
  public final TextView tvVideoCommentNum;

  @NonNull
  public final TextView tvVideoLikeNum;

  /**
   * A custom player view, found by the same lookup as the platform widgets; the view carrying the
   * video_player ID must be a VideoDetailPlayer or a subclass, or the assignment in bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final VideoDetailPlayer videoPlayer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores references and does no lookups of its own.
   */
  private ListItemVideoPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnEndReadBookNow, @NonNull ImageView ivAddShelfClickTip,
      @NonNull ImageView ivBookInfoCover, @NonNull ImageView ivEndBookInfoCover,
      @NonNull ImageView ivFailarmyRight, @NonNull ImageView ivFingerRight,
      @NonNull ImageView ivVideoCollectionStatus, @NonNull ImageView ivVideoLikeStatus,
      @NonNull ImageView ivVideoPlayClear, @NonNull LinearLayout llBottomBookInfo,
      @NonNull LinearLayout llDragUpTip, @NonNull RelativeLayout llEndBookInfo,
      @NonNull LinearLayout llFailarmyTip, @NonNull LinearLayout llPlayClearTip,
      @NonNull LinearLayout llVideoCollection, @NonNull LinearLayout llVideoComment,
      @NonNull LinearLayout llVideoLike, @NonNull RelativeLayout rlBookInfo,
      @NonNull RelativeLayout rlBottomAddShelf, @NonNull RelativeLayout rlFailarmy,
      @NonNull TextView tvAddShelf, @NonNull TextView tvBookAuthor, @NonNull TextView tvBookHot,
      @NonNull TextView tvBookType, @NonNull TextView tvClickPlayAgain,
      @NonNull TextView tvEndVideoBookTitle, @NonNull TextView tvFailarmyDesc,
      @NonNull TextView tvGoRightTip, @NonNull TextView tvSeeMoreVideo,
      @NonNull TextView tvVideoBookDesc, @NonNull TextView tvVideoBookTitle,
      @NonNull TextView tvVideoCollectionStatus, @NonNull TextView tvVideoCommentNum,
      @NonNull TextView tvVideoLikeNum, @NonNull VideoDetailPlayer videoPlayer) {
    this.rootView = rootView;
    this.btnEndReadBookNow = btnEndReadBookNow;
    this.ivAddShelfClickTip = ivAddShelfClickTip;
    this.ivBookInfoCover = ivBookInfoCover;
    this.ivEndBookInfoCover = ivEndBookInfoCover;
    this.ivFailarmyRight = ivFailarmyRight;
    this.ivFingerRight = ivFingerRight;
    this.ivVideoCollectionStatus = ivVideoCollectionStatus;
    this.ivVideoLikeStatus = ivVideoLikeStatus;
    this.ivVideoPlayClear = ivVideoPlayClear;
    this.llBottomBookInfo = llBottomBookInfo;
    this.llDragUpTip = llDragUpTip;
    this.llEndBookInfo = llEndBookInfo;
    this.llFailarmyTip = llFailarmyTip;
    this.llPlayClearTip = llPlayClearTip;
    this.llVideoCollection = llVideoCollection;
    this.llVideoComment = llVideoComment;
    this.llVideoLike = llVideoLike;
    this.rlBookInfo = rlBookInfo;
    this.rlBottomAddShelf = rlBottomAddShelf;
    this.rlFailarmy = rlFailarmy;
    this.tvAddShelf = tvAddShelf;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookHot = tvBookHot;
    this.tvBookType = tvBookType;
    this.tvClickPlayAgain = tvClickPlayAgain;
    this.tvEndVideoBookTitle = tvEndVideoBookTitle;
    this.tvFailarmyDesc = tvFailarmyDesc;
    this.tvGoRightTip = tvGoRightTip;
    this.tvSeeMoreVideo = tvSeeMoreVideo;
    this.tvVideoBookDesc = tvVideoBookDesc;
    this.tvVideoBookTitle = tvVideoBookTitle;
    this.tvVideoCollectionStatus = tvVideoCollectionStatus;
    this.tvVideoCommentNum = tvVideoCommentNum;
    this.tvVideoLikeNum = tvVideoLikeNum;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view that was passed to bind, already cast, for adding to a container
    // or handing to a list as the item view.
    return rootView;
  }

  @NonNull
  public static ListItemVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the layout's root are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards: passing true to the inflater would
    // make it return the parent rather than the new root, and bind must receive the root. A
    // non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.list_item_video_play, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind may still throw here, and when attachToParent was true the root has already been added
    // to the parent by then.
    return bind(root);
  }

  /**
   * Works on any view tree whose descendants carry these IDs. Lookups run in a fixed order, and
   * the root is cast to RelativeLayout only after all of them succeed, so a root of another type
   * fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ListItemVideoPlayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds that view's ID.
    int id;
    // No lookup after the first failure runs, so when several views are absent the error names
    // only the earliest one in this order.
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // casts the result to the variable's type. A view with this ID but of another class
      // therefore fails with a ClassCastException rather than a null.
      id = R.id.btn_end_read_book_now;
      TextView btnEndReadBookNow = ViewBindings.findChildViewById(rootView, id);
      if (btnEndReadBookNow == null) {
        break missingId;
      }

      id = R.id.iv_add_shelf_click_tip;
      ImageView ivAddShelfClickTip = ViewBindings.findChildViewById(rootView, id);
      if (ivAddShelfClickTip == null) {
        break missingId;
      }

      id = R.id.iv_book_info_cover;
      ImageView ivBookInfoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookInfoCover == null) {
        break missingId;
      }

      id = R.id.iv_end_book_info_cover;
      ImageView ivEndBookInfoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivEndBookInfoCover == null) {
        break missingId;
      }

      id = R.id.iv_failarmy_right;
      ImageView ivFailarmyRight = ViewBindings.findChildViewById(rootView, id);
      if (ivFailarmyRight == null) {
        break missingId;
      }

      id = R.id.iv_finger_right;
      ImageView ivFingerRight = ViewBindings.findChildViewById(rootView, id);
      if (ivFingerRight == null) {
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

      id = R.id.iv_video_play_clear;
      ImageView ivVideoPlayClear = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlayClear == null) {
        break missingId;
      }

      id = R.id.ll_bottom_book_info;
      LinearLayout llBottomBookInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBookInfo == null) {
        break missingId;
      }

      id = R.id.ll_drag_up_tip;
      LinearLayout llDragUpTip = ViewBindings.findChildViewById(rootView, id);
      if (llDragUpTip == null) {
        break missingId;
      }

      id = R.id.ll_end_book_info;
      // Declared as RelativeLayout to match the field, even though its name begins with ll.
      RelativeLayout llEndBookInfo = ViewBindings.findChildViewById(rootView, id);
      if (llEndBookInfo == null) {
        break missingId;
      }

      id = R.id.ll_failarmy_tip;
      LinearLayout llFailarmyTip = ViewBindings.findChildViewById(rootView, id);
      if (llFailarmyTip == null) {
        break missingId;
      }

      id = R.id.ll_play_clear_tip;
      LinearLayout llPlayClearTip = ViewBindings.findChildViewById(rootView, id);
      if (llPlayClearTip == null) {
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

      id = R.id.rl_book_info;
      RelativeLayout rlBookInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlBookInfo == null) {
        break missingId;
      }

      id = R.id.rl_bottom_add_shelf;
      RelativeLayout rlBottomAddShelf = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomAddShelf == null) {
        break missingId;
      }

      id = R.id.rl_failarmy;
      RelativeLayout rlFailarmy = ViewBindings.findChildViewById(rootView, id);
      if (rlFailarmy == null) {
        break missingId;
      }

      id = R.id.tv_add_shelf;
      TextView tvAddShelf = ViewBindings.findChildViewById(rootView, id);
      if (tvAddShelf == null) {
        break missingId;
      }

      id = R.id.tv_book_author;
      TextView tvBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_hot;
      TextView tvBookHot = ViewBindings.findChildViewById(rootView, id);
      if (tvBookHot == null) {
        break missingId;
      }

      id = R.id.tv_book_type;
      TextView tvBookType = ViewBindings.findChildViewById(rootView, id);
      if (tvBookType == null) {
        break missingId;
      }

      id = R.id.tv_click_play_again;
      TextView tvClickPlayAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvClickPlayAgain == null) {
        break missingId;
      }

      id = R.id.tv_end_video_book_title;
      TextView tvEndVideoBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndVideoBookTitle == null) {
        break missingId;
      }

      id = R.id.tv_failarmy_desc;
      TextView tvFailarmyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFailarmyDesc == null) {
        break missingId;
      }

      id = R.id.tv_go_right_tip;
      TextView tvGoRightTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGoRightTip == null) {
        break missingId;
      }

      id = R.id.tv_see_more_video;
      TextView tvSeeMoreVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMoreVideo == null) {
        break missingId;
      }

      id = R.id.tv_video_book_desc;
      TextView tvVideoBookDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoBookDesc == null) {
        break missingId;
      }

      id = R.id.tv_video_book_title;
      TextView tvVideoBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoBookTitle == null) {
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

      id = R.id.tv_video_like_num;
      TextView tvVideoLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLikeNum == null) {
        break missingId;
      }

      // Last lookup; control reaches the constructor call only if this and every earlier lookup
      // returned non-null.
      id = R.id.video_player;
      VideoDetailPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Swapping two views of the same
      // type would still compile but would silently bind the wrong widgets to the fields.
      return new ListItemVideoPlayBinding((RelativeLayout) rootView, btnEndReadBookNow,
          ivAddShelfClickTip, ivBookInfoCover, ivEndBookInfoCover, ivFailarmyRight, ivFingerRight,
          ivVideoCollectionStatus, ivVideoLikeStatus, ivVideoPlayClear, llBottomBookInfo,
          llDragUpTip, llEndBookInfo, llFailarmyTip, llPlayClearTip, llVideoCollection,
          llVideoComment, llVideoLike, rlBookInfo, rlBottomAddShelf, rlFailarmy, tvAddShelf,
          tvBookAuthor, tvBookHot, tvBookType, tvClickPlayAgain, tvEndVideoBookTitle,
          tvFailarmyDesc, tvGoRightTip, tvSeeMoreVideo, tvVideoBookDesc, tvVideoBookTitle,
          tvVideoCollectionStatus, tvVideoCommentNum, tvVideoLikeNum, videoPlayer);
    }
    // Reached only through a break, with id still holding the ID whose lookup failed.
    // getResourceName turns it into a name of the form package:id/entry for the message. The local
    // variable may reuse the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at setup, surfaces a layout that lacks a required view at once rather than at
    // some later use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
