/*
 * Binds a tag item with an icon and a bold text label. Its LinearLayout root is exposed both
 * through getRoot and as rankListTagItemLayout. inflate builds the tree, and bind looks up iv_icon
 * and then tv_tag. If one is not found, bind throws an exception naming the first id that is
 * missing.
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

public final class ItemClassifyListTagLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Holds the same LinearLayout object as rootView. It is taken from the root, not found by id.
   */
  @NonNull
  public final LinearLayout rankListTagItemLayout;

  @NonNull
  public final MediumBoldTextView tvTag;

  private ItemClassifyListTagLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout rankListTagItemLayout,
      @NonNull MediumBoldTextView tvTag) {
    this.rootView = rootView;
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
  public static ItemClassifyListTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassifyListTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_classify_list_tag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassifyListTagLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // This step makes no lookup and sets no id, so it can never raise the missing-view
      // exception. A root that is not a LinearLayout throws ClassCastException here, and only
      // after iv_icon was found.
      LinearLayout rankListTagItemLayout = (LinearLayout) rootView;

      id = R.id.tv_tag;
      MediumBoldTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new ItemClassifyListTagLayoutBinding((LinearLayout) rootView, ivIcon,
          rankListTagItemLayout, tvTag);
    }
    // getResourceName turns the failing id into a name of the form package:type/entry. A missing
    // tv_tag therefore yields a message ending in "id/tv_tag".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
