/*
 * Binds the list_video_six_pic_item_layout resource, whose root is a ConstraintLayout, to typed
 * fields. inflate builds the tree and passes the root to bind, which finds an image and two text
 * views by id and hands them to the private constructor. clView is not looked up at all: it is the
 * root itself under a second name.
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

public final class ListVideoSixPicItemLayoutBinding implements ViewBinding {
  /**
   * rootView and clView hold the same ConstraintLayout object, because bind passes the root for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private ListVideoSixPicItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clView, @NonNull ImageView img, @NonNull TextView tvDesc,
      @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.clView = clView;
    this.img = img;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached.
   */
  @NonNull
  public static ListVideoSixPicItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent is dereferenced by addView, so a non-null parent is
   * required in that case.
   */
  @NonNull
  public static ListVideoSixPicItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_video_six_pic_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListVideoSixPicItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken from the root by cast rather than by id lookup, so it can never be missing; a root
      // that is not a ConstraintLayout fails here with ClassCastException before any id is
      // checked.
      ConstraintLayout clView = (ConstraintLayout) rootView;

      // id is set before each lookup so that a break leaves it naming the missing view; if img is
      // absent, tv_desc and tv_title are never checked.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed again as rootView, so getRoot and clView return the same object.
      return new ListVideoSixPicItemLayoutBinding((ConstraintLayout) rootView, clView, img, tvDesc,
          tvTitle);
    }
    // Converts the id into its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
