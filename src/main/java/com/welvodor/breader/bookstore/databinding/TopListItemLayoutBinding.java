/*
 * Binds the top-list item layout. `inflate` builds `R.layout.top_list_item_layout` and `bind`
 * fills six fields: five are found by ID under the root, and one, `topListItemLayout`, is the root
 * itself. Lookups go in field order: cover, floating number, number, popularity and title. The
 * first one missing ends binding with a `NullPointerException` naming its ID.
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

import com.welvodor.breader.bookstore.R;

public final class TopListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * Despite its `iv` prefix, the code finds and stores this view as a `TextView`.
   */
  @NonNull
  public final TextView ivNumFloat;

  /**
   * The same object that `getRoot` returns; no ID lookup is done for it.
   */
  @NonNull
  public final RelativeLayout topListItemLayout;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPopularity;

  @NonNull
  public final TextView tvTitle;

  private TopListItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCover,
      @NonNull TextView ivNumFloat, @NonNull RelativeLayout topListItemLayout,
      @NonNull TextView tvNum, @NonNull TextView tvPopularity, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivNumFloat = ivNumFloat;
    this.topListItemLayout = topListItemLayout;
    this.tvNum = tvNum;
    this.tvPopularity = tvPopularity;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with `parent` only for layout params; attaching happens through `addView`, which
    // needs a non-null `parent` when `attachToParent` is true.
    View root = inflater.inflate(R.layout.top_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopListItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_num_float;
      TextView ivNumFloat = ViewBindings.findChildViewById(rootView, id);
      if (ivNumFloat == null) {
        break missingId;
      }

      // No check is needed because this view is the root itself. `id` still holds `iv_num_float`
      // here, but each break below sets `id` before it can fire.
      RelativeLayout topListItemLayout = (RelativeLayout) rootView;

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_popularity;
      TextView tvPopularity = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularity == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again here, so `getRoot` and `topListItemLayout` refer to one object.
      return new TopListItemLayoutBinding((RelativeLayout) rootView, ivCover, ivNumFloat,
          topListItemLayout, tvNum, tvPopularity, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
