/*
 * Wraps a layout whose root is a single ImageView and exposes that image through a typed field.
 * Both inflate overloads end in bind, which does the casting.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvodor.breader.bookstore.R;

public final class FlexItemSearchHistoryImgBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as rootView: bind casts the one root view and stores it in both fields. The cast
   * throws ClassCastException if the root is not an ImageView.
   */
  @NonNull
  public final ImageView ivCondition;

  private FlexItemSearchHistoryImgBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivCondition) {
    this.rootView = rootView;
    this.ivCondition = ivCondition;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlexItemSearchHistoryImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlexItemSearchHistoryImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params while the addView below does any attaching. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.flex_item_search_history_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlexItemSearchHistoryImgBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView ivCondition = (ImageView) rootView;

    return new FlexItemSearchHistoryImgBinding((ImageView) rootView, ivCondition);
  }
}
