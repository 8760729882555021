/*
 * Wraps a layout whose root is itself a single ImageView, so there are no children to look up.
 * bind casts the given view and stores it twice, as the root and as ivCover. inflate ends in bind
 * after optionally adding the view to a parent.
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

/** Binding class for subclassify_operation_list_layout. */
public final class SubclassifyOperationListLayoutBinding implements ViewBinding {
  @NonNull private final ImageView rootView;

  /**
   * Same object as rootView, set from the one cast in bind.
   */
  @Nullable public final ImageView ivCover;

  private SubclassifyOperationListLayoutBinding(@NonNull ImageView rootView, @Nullable ImageView ivCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubclassifyOperationListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubclassifyOperationListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subclassify_operation_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubclassifyOperationListLayoutBinding bind(@NonNull View rootView) {
    // Needed because, with no child lookups, nothing else rejects a null argument: casting null
    // succeeds and would build a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here. There is no missing-view path because
    // no id is searched.
    ImageView ivCover = (ImageView) rootView;
    return new SubclassifyOperationListLayoutBinding((ImageView) rootView, ivCover);
  }
}
