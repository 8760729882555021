/*
 * Binds the list_item_video_comment_child layout, whose root is a RelativeLayout, to typed fields
 * for an image, an inner RelativeLayout, an ExpandableTextView and a name TextView. Either inflate
 * overload inflates the layout and hands the root to bind. bind looks up every required child and
 * builds the instance through the private constructor. All fields are final, so one instance stays
 * tied to one inflated view tree.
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

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.welvodor.breader.bookstore.R;

public final class ListItemVideoCommentChildBinding implements ViewBinding {
  /**
   * The exact view passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCommentChild;

  @NonNull
  public final RelativeLayout ralCommentChild;

  @NonNull
  public final ExpandableTextView tvCommentChildContent;

  @NonNull
  public final TextView tvCommentChildName;

  private ListItemVideoCommentChildBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgCommentChild, @NonNull RelativeLayout ralCommentChild,
      @NonNull ExpandableTextView tvCommentChildContent, @NonNull TextView tvCommentChildName) {
    this.rootView = rootView;
    this.imgCommentChild = imgCommentChild;
    this.ralCommentChild = ralCommentChild;
    this.tvCommentChildContent = tvCommentChildContent;
    this.tvCommentChildName = tvCommentChildName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVideoCommentChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater, but the inflater is never asked to attach, so the parent only
   * supplies layout params. Attaching is left to attachToParent, and a true flag needs a non-null
   * parent.
   */
  @NonNull
  public static ListItemVideoCommentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_video_comment_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVideoCommentChildBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so leaving the block early leaves id at the first view
    // not found. When several views are absent, the lookup order decides which one is reported.
    missingId: {
      id = R.id.img_comment_child;
      ImageView imgCommentChild = ViewBindings.findChildViewById(rootView, id);
      if (imgCommentChild == null) {
        break missingId;
      }

      id = R.id.ral_comment_child;
      RelativeLayout ralCommentChild = ViewBindings.findChildViewById(rootView, id);
      if (ralCommentChild == null) {
        break missingId;
      }

      id = R.id.tv_comment_child_content;
      ExpandableTextView tvCommentChildContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentChildContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_child_name;
      TextView tvCommentChildName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentChildName == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; any other root type raises
      // ClassCastException here, after all four lookups have succeeded.
      return new ListItemVideoCommentChildBinding((RelativeLayout) rootView, imgCommentChild,
          ralCommentChild, tvCommentChildContent, tvCommentChildName);
    }
    // Example: if only tv_comment_child_name is absent, the three earlier lookups pass and id
    // stays R.id.tv_comment_child_name. The message then ends with that id's full resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
