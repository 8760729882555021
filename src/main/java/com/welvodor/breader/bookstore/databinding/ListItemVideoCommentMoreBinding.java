/*
 * Binds the list_item_video_comment_more layout, rooted in a LinearLayout, to an image and a text
 * view. inflate inflates the layout and passes its root to bind, which needs two children found by
 * id. The ralCommentMore field is not looked up; it is the root itself, so it and getRoot refer to
 * one object.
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

public final class ListItemVideoCommentMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCommentMore;

  /**
   * Same object as rootView, set from the cast root in bind.
   */
  @NonNull
  public final LinearLayout ralCommentMore;

  @NonNull
  public final TextView tvCommentMoreContent;

  private ListItemVideoCommentMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCommentMore, @NonNull LinearLayout ralCommentMore,
      @NonNull TextView tvCommentMoreContent) {
    this.rootView = rootView;
    this.imgCommentMore = imgCommentMore;
    this.ralCommentMore = ralCommentMore;
    this.tvCommentMoreContent = tvCommentMoreContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVideoCommentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so parent only shapes layout params. The root is added by hand
   * when attachToParent is true, and that needs a non-null parent.
   */
  @NonNull
  public static ListItemVideoCommentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_video_comment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVideoCommentMoreBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Only two lookups can fail here. If img_comment_more is missing, id still holds its value
    // when the block is left, and that name goes into the exception.
    missingId: {
      id = R.id.img_comment_more;
      ImageView imgCommentMore = ViewBindings.findChildViewById(rootView, id);
      if (imgCommentMore == null) {
        break missingId;
      }

      // findChildViewById searches only descendants of rootView, so the root is taken directly by
      // cast. A root that is not a LinearLayout throws ClassCastException before
      // tv_comment_more_content is searched.
      LinearLayout ralCommentMore = (LinearLayout) rootView;

      id = R.id.tv_comment_more_content;
      TextView tvCommentMoreContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentMoreContent == null) {
        break missingId;
      }

      return new ListItemVideoCommentMoreBinding((LinearLayout) rootView, imgCommentMore,
          ralCommentMore, tvCommentMoreContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
