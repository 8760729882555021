/*
 * Binds the subclassify item layout to typed fields. `inflate` builds
 * `R.layout.subclassify_subclassify_item_layout` and hands its root to `bind`. `bind` looks up the
 * cover image, the count text and the title text by ID, and throws if any of them is absent.
 * Callers reach the root `RelativeLayout` through `getRoot` and the three children through the
 * public final fields, which the private constructor sets once.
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

public final class SubclassifySubclassifyItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClassifyCover;

  @NonNull
  public final TextView tvClassifyNum;

  @NonNull
  public final TextView tvClassifyTitle;

  private SubclassifySubclassifyItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClassifyCover, @NonNull TextView tvClassifyNum,
      @NonNull TextView tvClassifyTitle) {
    this.rootView = rootView;
    this.ivClassifyCover = ivClassifyCover;
    this.tvClassifyNum = tvClassifyNum;
    this.tvClassifyTitle = tvClassifyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubclassifySubclassifyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubclassifySubclassifyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `parent` gives the root layout params suited to that parent, but attaching is done
    // by hand below, so `attachToParent` true needs a non-null `parent`.
    View root = inflater.inflate(R.layout.subclassify_subclassify_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubclassifySubclassifyItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and `id` keeps the last ID tried, so a break leaves `id` naming
    // the first missing view. For example, with `tv_classify_num` absent the message ends in
    // `id/tv_classify_num`.
    missingId: {
      id = R.id.iv_classify_cover;
      ImageView ivClassifyCover = ViewBindings.findChildViewById(rootView, id);
      if (ivClassifyCover == null) {
        break missingId;
      }

      id = R.id.tv_classify_num;
      TextView tvClassifyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvClassifyNum == null) {
        break missingId;
      }

      id = R.id.tv_classify_title;
      TextView tvClassifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClassifyTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a `RelativeLayout`; any other root fails here with a
      // `ClassCastException`.
      return new SubclassifySubclassifyItemLayoutBinding((RelativeLayout) rootView, ivClassifyCover,
          tvClassifyNum, tvClassifyTitle);
    }
    // `getResourceName` turns the numeric ID into its resource name, so the error tells which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
