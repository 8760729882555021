/*
 * Binds the list_item_video_comment_parent_dialog layout, rooted in a RelativeLayout, to the same
 * twelve typed child views that ListItemVideoCommentParentBinding exposes. inflate inflates that
 * layout and passes the root to bind. bind looks up each child by id in a fixed order and builds
 * the instance through the private constructor only if every lookup succeeds. Any missing child
 * aborts binding with an exception naming it, so no instance is ever built with a view absent.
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

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.welvodor.breader.bookstore.R;

public final class ListItemVideoCommentParentDialogBinding implements ViewBinding {
  /**
   * Root that bind received and getRoot hands back as is.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCommentParentDz;

  @NonNull
  public final ImageView imgCommentParentHead;

  @NonNull
  public final LinearLayout layCommentParent;

  @NonNull
  public final LinearLayout layCommentParentLike;

  @NonNull
  public final RelativeLayout ralCommentParent;

  @NonNull
  public final ExpandableTextView tvCommentParentContent;

  @NonNull
  public final TextView tvCommentParentDz;

  @NonNull
  public final TextView tvCommentParentName;

  @NonNull
  public final TextView tvCommentParentReply;

  @NonNull
  public final TextView tvCommentParentTime;

  /**
   * Declared as plain View, as is viewCommentParentTop, so any view class with the matching id is
   * accepted.
   */
  @NonNull
  public final View viewCommentParent;

  @NonNull
  public final View viewCommentParentTop;

  /**
   * Private; bind is the only caller, and it reaches this constructor only once all twelve views
   * were found.
   */
  private ListItemVideoCommentParentDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgCommentParentDz, @NonNull ImageView imgCommentParentHead,
      @NonNull LinearLayout layCommentParent, @NonNull LinearLayout layCommentParentLike,
      @NonNull RelativeLayout ralCommentParent,
      @NonNull ExpandableTextView tvCommentParentContent, @NonNull TextView tvCommentParentDz,
      @NonNull TextView tvCommentParentName, @NonNull TextView tvCommentParentReply,
      @NonNull TextView tvCommentParentTime, @NonNull View viewCommentParent,
      @NonNull View viewCommentParentTop) {
    this.rootView = rootView;
    this.imgCommentParentDz = imgCommentParentDz;
    this.imgCommentParentHead = imgCommentParentHead;
    this.layCommentParent = layCommentParent;
    this.layCommentParentLike = layCommentParentLike;
    this.ralCommentParent = ralCommentParent;
    this.tvCommentParentContent = tvCommentParentContent;
    this.tvCommentParentDz = tvCommentParentDz;
    this.tvCommentParentName = tvCommentParentName;
    this.tvCommentParentReply = tvCommentParentReply;
    this.tvCommentParentTime = tvCommentParentTime;
    this.viewCommentParent = viewCommentParent;
    this.viewCommentParentTop = viewCommentParentTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent: the root stays detached and is inflated without a parent's layout params.
   */
  @NonNull
  public static ListItemVideoCommentParentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false for the inflater, so parent only shapes layout params. A true
   * attachToParent then calls parent.addView and needs a non-null parent.
   */
  @NonNull
  public static ListItemVideoCommentParentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_video_comment_parent_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVideoCommentParentDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Because id is set before every lookup, it always names the first view not found when control
    // breaks out. Reordering these steps changes which missing view gets reported.
    missingId: {
      id = R.id.img_comment_parent_dz;
      // The result is cast to the declared type, so a same-id view of another class throws
      // ClassCastException instead of breaking out.
      ImageView imgCommentParentDz = ViewBindings.findChildViewById(rootView, id);
      if (imgCommentParentDz == null) {
        break missingId;
      }

      id = R.id.img_comment_parent_head;
      ImageView imgCommentParentHead = ViewBindings.findChildViewById(rootView, id);
      if (imgCommentParentHead == null) {
        break missingId;
      }

      id = R.id.lay_comment_parent;
      LinearLayout layCommentParent = ViewBindings.findChildViewById(rootView, id);
      if (layCommentParent == null) {
        break missingId;
      }

      id = R.id.lay_comment_parent_like;
      LinearLayout layCommentParentLike = ViewBindings.findChildViewById(rootView, id);
      if (layCommentParentLike == null) {
        break missingId;
      }

      id = R.id.ral_comment_parent;
      RelativeLayout ralCommentParent = ViewBindings.findChildViewById(rootView, id);
      if (ralCommentParent == null) {
        break missingId;
      }

      id = R.id.tv_comment_parent_content;
      ExpandableTextView tvCommentParentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentParentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_parent_dz;
      TextView tvCommentParentDz = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentParentDz == null) {
        break missingId;
      }

      id = R.id.tv_comment_parent_name;
      TextView tvCommentParentName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentParentName == null) {
        break missingId;
      }

      id = R.id.tv_comment_parent_reply;
      TextView tvCommentParentReply = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentParentReply == null) {
        break missingId;
      }

      id = R.id.tv_comment_parent_time;
      TextView tvCommentParentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentParentTime == null) {
        break missingId;
      }

      // Typed as View, so this and the next lookup fail only when the id is absent from the tree.
      id = R.id.view_comment_parent;
      View viewCommentParent = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentParent == null) {
        break missingId;
      }

      id = R.id.view_comment_parent_top;
      View viewCommentParentTop = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentParentTop == null) {
        break missingId;
      }

      // Reached only when every child was found; a root that is not a RelativeLayout then throws
      // ClassCastException.
      return new ListItemVideoCommentParentDialogBinding((RelativeLayout) rootView,
          imgCommentParentDz, imgCommentParentHead, layCommentParent, layCommentParentLike,
          ralCommentParent, tvCommentParentContent, tvCommentParentDz, tvCommentParentName,
          tvCommentParentReply, tvCommentParentTime, viewCommentParent, viewCommentParentTop);
    }
    // Example: if img_comment_parent_head is missing, img_comment_parent_dz is found first and id
    // is then R.id.img_comment_parent_head at the break. The exception names
    // img_comment_parent_head, and the ten later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
