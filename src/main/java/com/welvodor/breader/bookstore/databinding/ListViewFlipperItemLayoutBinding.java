/*
 * Wraps list_view_flipper_item_layout, whose root is a single TextView with no child views to look
 * up, so bind only checks for null and casts; inflate creates the view from the resource and then
 * delegates to bind.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvodor.breader.bookstore.R;

public final class ListViewFlipperItemLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListViewFlipperItemLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewFlipperItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewFlipperItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_view_flipper_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewFlipperItemLayoutBinding bind(@NonNull View rootView) {
    // Despite the annotation, a null view is rejected here with an exception naming the parameter,
    // before the cast below could run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is anything other than a TextView, for
    // example a layout root from another resource.
    return new ListViewFlipperItemLayoutBinding((TextView) rootView);
  }
}
