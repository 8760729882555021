/*
 * Gives typed access to the two text views of a comment reply header whose root is a
 * RelativeLayout. Callers either inflate the layout, optionally into a parent, or bind an existing
 * tree; both routes end in bind, which either returns a fully populated binding or throws.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class CommentReplyHeaderItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBookCommentReplyEmpty;

  @NonNull
  public final TextView tvBookCommentReplyTitle;

  private CommentReplyHeaderItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvBookCommentReplyEmpty, @NonNull TextView tvBookCommentReplyTitle) {
    this.rootView = rootView;
    this.tvBookCommentReplyEmpty = tvBookCommentReplyEmpty;
    this.tvBookCommentReplyTitle = tvBookCommentReplyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the very view that bind received, so changes made to it show in the inflated tree.
    return rootView;
  }

  @NonNull
  public static CommentReplyHeaderItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentReplyHeaderItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_reply_header_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentReplyHeaderItemLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with the id of the view that was not found.
    int id;
    missingId: {
      // tv_book_comment_reply_empty is looked up first, so when both ids are missing the exception
      // names it and the title is never searched.
      id = R.id.tv_book_comment_reply_empty;
      TextView tvBookCommentReplyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvBookCommentReplyEmpty == null) {
        break missingId;
      }

      id = R.id.tv_book_comment_reply_title;
      TextView tvBookCommentReplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookCommentReplyTitle == null) {
        break missingId;
      }

      return new CommentReplyHeaderItemLayoutBinding((RelativeLayout) rootView,
          tvBookCommentReplyEmpty, tvBookCommentReplyTitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message;
    // an id the resources do not know would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
