/*
 * Binds list_new_top_item_layout, whose RelativeLayout root holds a cover, a number label, and
 * title, subtitle and tag texts. bind resolves five children by id and also exposes the root a
 * second time as topListItemLayout, so that field and getRoot return the same object. A missing
 * child stops binding with a NullPointerException naming the first absent id in lookup order.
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
import com.welvodor.breader.commonlib.view.SafeImageView;

public final class ListNewTopItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SafeImageView ivCover1;

  /**
   * Typed TextView. The view under iv_num_float must be a TextView, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView ivNumFloat;

  /**
   * The same object as rootView, not a child, so it can never be missing and needs no lookup.
   */
  @NonNull
  public final RelativeLayout topListItemLayout;

  @NonNull
  public final TextView tvSubTitle1;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTitle1;

  private ListNewTopItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SafeImageView ivCover1, @NonNull TextView ivNumFloat,
      @NonNull RelativeLayout topListItemLayout, @NonNull TextView tvSubTitle1,
      @NonNull TextView tvTag1, @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.ivCover1 = ivCover1;
    this.ivNumFloat = ivNumFloat;
    this.topListItemLayout = topListItemLayout;
    this.tvSubTitle1 = tvSubTitle1;
    this.tvTag1 = tvTag1;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListNewTopItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListNewTopItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false yields the inflated root rather than the parent, which bind then casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.list_new_top_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListNewTopItemLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.iv_cover1;
      // The lookup is checked against SafeImageView at this assignment, so a plain ImageView under
      // iv_cover1 throws ClassCastException.
      SafeImageView ivCover1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover1 == null) {
        break missingId;
      }

      id = R.id.iv_num_float;
      TextView ivNumFloat = ViewBindings.findChildViewById(rootView, id);
      if (ivNumFloat == null) {
        break missingId;
      }

      // Assigned directly because findChildViewById never matches the root itself. The cast runs
      // before the remaining lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here even when later children are missing.
      RelativeLayout topListItemLayout = (RelativeLayout) rootView;

      id = R.id.tv_sub_title1;
      TextView tvSubTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_tag1;
      TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as topListItemLayout.
      return new ListNewTopItemLayoutBinding((RelativeLayout) rootView, ivCover1, ivNumFloat,
          topListItemLayout, tvSubTitle1, tvTag1, tvTitle1);
    }
    // id names whichever of the five lookups failed; the topListItemLayout step never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
