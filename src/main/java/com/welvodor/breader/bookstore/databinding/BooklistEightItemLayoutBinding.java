/*
 * Binds the eight-item book list layout: inflate builds the tree and bind fetches one cover
 * ImageView and three TextViews by id. The RelativeLayout root also serves as topListItemLayout.
 * The five public fields therefore cover four child lookups plus the root.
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

public final class BooklistEightItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCover1;

  @NonNull
  public final RelativeLayout topListItemLayout;

  @NonNull
  public final TextView tvSubTitle1;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTitle1;

  private BooklistEightItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCover1, @NonNull RelativeLayout topListItemLayout,
      @NonNull TextView tvSubTitle1, @NonNull TextView tvTag1, @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.ivCover1 = ivCover1;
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
  public static BooklistEightItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistEightItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; inflating without attaching keeps the returned view
    // as the layout root, and attaching is a separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.booklist_eight_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistEightItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so when a lookup returns null and breaks out, the
    // exception below names that exact view and the later lookups are skipped.
    missingId: {
      id = R.id.iv_cover1;
      ImageView ivCover1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover1 == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup because this field is the root itself. A root that is
      // not a RelativeLayout throws ClassCastException here, before tvSubTitle1 is searched.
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

      return new BooklistEightItemLayoutBinding((RelativeLayout) rootView, ivCover1,
          topListItemLayout, tvSubTitle1, tvTag1, tvTitle1);
    }
    // Runs only after a break; id then holds the missing view's id, e.g. R.id.tv_tag1 when the tag
    // text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
