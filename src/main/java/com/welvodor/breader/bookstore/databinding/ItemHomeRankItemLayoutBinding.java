/*
 * Binds a rank item card whose ConstraintLayout root holds an image, a viewer-count background
 * view, a tag icon, a bold viewer count and a title. inflate builds the tree and hands its root to
 * bind. bind reuses the root as clView, then finds the other five views by id in a fixed order. It
 * throws an exception naming the first id that is missing.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;

public final class ItemHomeRankItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout object as rootView, since bind assigns it from the root
   * instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final ImageView img;

  /**
   * A plain View, because only its presence is checked and no subclass behavior is needed.
   */
  @NonNull
  public final View itemViewerNumBg;

  @NonNull
  public final ImageView ivTagIcon;

  /**
   * Unlike the plain TextView used for viewer counts elsewhere, this one is a MediumBoldTextView,
   * so the matching local in bind must use that type.
   */
  @NonNull
  public final MediumBoldTextView tvItemViewerNum;

  @NonNull
  public final TextView tvTitle;

  private ItemHomeRankItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clView, @NonNull ImageView img, @NonNull View itemViewerNumBg,
      @NonNull ImageView ivTagIcon, @NonNull MediumBoldTextView tvItemViewerNum,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clView = clView;
    this.img = img;
    this.itemViewerNumBg = itemViewerNumBg;
    this.ivTagIcon = ivTagIcon;
    this.tvItemViewerNum = tvItemViewerNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRankItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRankItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the ConstraintLayout root during inflation. Attaching
    // it is left to the check on attachToParent.
    View root = inflater.inflate(R.layout.item_home_rank_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRankItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any id is assigned. A root that is not a ConstraintLayout therefore
      // throws ClassCastException immediately, never reaching the missing-view exception. That
      // exception is reached only through a break, which always follows an assignment to id.
      ConstraintLayout clView = (ConstraintLayout) rootView;

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // If img was found but item_viewer_num_bg is missing, id holds R.id.item_viewer_num_bg at
      // the break. The message then ends in "id/item_viewer_num_bg", and the three later ids are
      // never searched.
      id = R.id.item_viewer_num_bg;
      View itemViewerNumBg = ViewBindings.findChildViewById(rootView, id);
      if (itemViewerNumBg == null) {
        break missingId;
      }

      id = R.id.iv_tag_icon;
      ImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_viewer_num;
      MediumBoldTextView tvItemViewerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemViewerNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and inside clView, so both fields refer to one
      // object.
      return new ItemHomeRankItemLayoutBinding((ConstraintLayout) rootView, clView, img,
          itemViewerNumBg, ivTagIcon, tvItemViewerNum, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
