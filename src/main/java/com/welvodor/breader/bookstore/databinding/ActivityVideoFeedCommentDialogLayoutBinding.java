/*
 * Inflates the video feed comment dialog layout and gathers its nine required child views, plus
 * the root RelativeLayout, into final fields. Both inflate methods hand the new view to bind. bind
 * looks up each id in turn and calls the private constructor only when all nine exist; otherwise
 * it throws with the resource name of the first missing id. The binding holds only references to
 * the views of one hierarchy and keeps no other state.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.view.widget.BKLoadingView;

public final class ActivityVideoFeedCommentDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageView actionbarRightImageview;

  @NonNull
  public final TextView actionbarTitle;

  @NonNull
  public final BKLoadingView bkLoadingView;

  @NonNull
  public final Button btnCommentSend;

  @NonNull
  public final EditText editCommentSend;

  @NonNull
  public final RelativeLayout ralCommentSend;

  @NonNull
  public final RecyclerView rvVideoList;

  /**
   * Typed as plain View, so bind accepts any view class under view_comment, and callers get no
   * narrower type without their own cast.
   */
  @NonNull
  public final View viewComment;

  /**
   * Only bind calls this, so every argument has already been checked against null.
   */
  private ActivityVideoFeedCommentDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ImageView actionbarRightImageview,
      @NonNull TextView actionbarTitle, @NonNull BKLoadingView bkLoadingView,
      @NonNull Button btnCommentSend, @NonNull EditText editCommentSend,
      @NonNull RelativeLayout ralCommentSend, @NonNull RecyclerView rvVideoList,
      @NonNull View viewComment) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionbarRightImageview = actionbarRightImageview;
    this.actionbarTitle = actionbarTitle;
    this.bkLoadingView = bkLoadingView;
    this.btnCommentSend = btnCommentSend;
    this.editCommentSend = editCommentSend;
    this.ralCommentSend = ralCommentSend;
    this.rvVideoList = rvVideoList;
    this.viewComment = viewComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoFeedCommentDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so the returned view is the layout's own root. When asked, the view
   * is then added to parent by hand; a null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static ActivityVideoFeedCommentDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_feed_comment_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, and the first null result ends the search. A layout missing
   * several ids therefore reports only the earliest: with both btn_comment_send and rv_video_list
   * absent, the message names btn_comment_send.
   */
  @NonNull
  public static ActivityVideoFeedCommentDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.actionbar_right_imageview;
      ImageView actionbarRightImageview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarRightImageview == null) {
        break missingId;
      }

      id = R.id.actionbar_title;
      TextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.bk_loading_view;
      BKLoadingView bkLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (bkLoadingView == null) {
        break missingId;
      }

      id = R.id.btn_comment_send;
      Button btnCommentSend = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentSend == null) {
        break missingId;
      }

      id = R.id.edit_comment_send;
      EditText editCommentSend = ViewBindings.findChildViewById(rootView, id);
      if (editCommentSend == null) {
        break missingId;
      }

      id = R.id.ral_comment_send;
      RelativeLayout ralCommentSend = ViewBindings.findChildViewById(rootView, id);
      if (ralCommentSend == null) {
        break missingId;
      }

      id = R.id.rv_video_list;
      RecyclerView rvVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoList == null) {
        break missingId;
      }

      id = R.id.view_comment;
      View viewComment = ViewBindings.findChildViewById(rootView, id);
      if (viewComment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityVideoFeedCommentDialogLayoutBinding((RelativeLayout) rootView, actionBar,
          actionbarRightImageview, actionbarTitle, bkLoadingView, btnCommentSend, editCommentSend,
          ralCommentSend, rvVideoList, viewComment);
    }
    // Converts the failing numeric id into its resource name so the exception message shows the id
    // as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
