/*
 * Binds a tag item made of an arrow icon, a leading icon and a bold label inside a LinearLayout
 * root. That root is also exposed as rankListTagItemLayout. inflate builds the tree and hands its
 * root to bind. bind searches iv_arrow_icon, iv_icon and tv_tag in that order, and builds the
 * binding only when all three are present.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;

public final class ItemClassifyTagLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrowIcon;

  @NonNull
  public final ImageView ivIcon;

  /**
   * The same object as rootView, cast from the root, so it has no lookup of its own.
   */
  @NonNull
  public final LinearLayout rankListTagItemLayout;

  @NonNull
  public final MediumBoldTextView tvTag;

  private ItemClassifyTagLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrowIcon, @NonNull ImageView ivIcon,
      @NonNull LinearLayout rankListTagItemLayout, @NonNull MediumBoldTextView tvTag) {
    this.rootView = rootView;
    this.ivArrowIcon = ivArrowIcon;
    this.ivIcon = ivIcon;
    this.rankListTagItemLayout = rankListTagItemLayout;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassifyTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassifyTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_classify_tag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassifyTagLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned just before each search, the break leaves it on the first id that
    // returned null. For example, if iv_arrow_icon is missing, the message names it, even if
    // tv_tag is missing too.
    missingId: {
      id = R.id.iv_arrow_icon;
      ImageView ivArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Comes between the lookups but sets no id, so a failure after it still reports the right
      // view. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rankListTagItemLayout = (LinearLayout) rootView;

      id = R.id.tv_tag;
      MediumBoldTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The two ImageView arguments share a type. Passing them in the wrong order would still
      // compile but would put each view in the other's field.
      return new ItemClassifyTagLayoutBinding((LinearLayout) rootView, ivArrowIcon, ivIcon,
          rankListTagItemLayout, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
