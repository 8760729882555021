/*
 * Inflates the video feed comment layout and binds its seven required child views, including a
 * SmartRefreshLayout, together with the root RelativeLayout. Each inflate call ends in bind. bind
 * finds each id in a fixed order and then builds the binding through the private constructor, or
 * throws naming the first id it could not find. Fields are final and set only in the constructor.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.view.widget.BKLoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityVideoFeedCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
   * Stored as a reference only; the binding sets no listener or refresh state on it.
   */
  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final View viewComment;

  /**
   * Private; bind is its only caller and passes only views it has checked against null.
   */
  private ActivityVideoFeedCommentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BKLoadingView bkLoadingView, @NonNull Button btnCommentSend,
      @NonNull EditText editCommentSend, @NonNull RelativeLayout ralCommentSend,
      @NonNull RecyclerView rvVideoList, @NonNull SmartRefreshLayout srlRefresh,
      @NonNull View viewComment) {
    this.rootView = rootView;
    this.bkLoadingView = bkLoadingView;
    this.btnCommentSend = btnCommentSend;
    this.editCommentSend = editCommentSend;
    this.ralCommentSend = ralCommentSend;
    this.rvVideoList = rvVideoList;
    this.srlRefresh = srlRefresh;
    this.viewComment = viewComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoFeedCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, so the root gets no container layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoFeedCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root bind expects; attaching
    // happens below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_feed_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if all seven ids are found below rootView and rootView is a RelativeLayout.
   */
  @NonNull
  public static ActivityVideoFeedCommentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup. If bk_loading_view exists but srl_refresh
      // does not, id is R.id.srl_refresh when the block is left, and the message names that id.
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

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.view_comment;
      View viewComment = ViewBindings.findChildViewById(rootView, id);
      if (viewComment == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout's root is another type.
      return new ActivityVideoFeedCommentLayoutBinding((RelativeLayout) rootView, bkLoadingView,
          btnCommentSend, editCommentSend, ralCommentSend, rvVideoList, srlRefresh, viewComment);
    }
    // Maps the numeric id to its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
