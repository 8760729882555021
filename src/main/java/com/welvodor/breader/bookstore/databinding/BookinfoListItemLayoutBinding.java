/*
 * Binds the book info list item layout, whose only bound view is its RelativeLayout root, so bind
 * does no child lookups and only checks and casts the view it is given.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvodor.breader.bookstore.R;

public final class BookinfoListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bookinfoItemLayout;

  private BookinfoListItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bookinfoItemLayout) {
    this.rootView = rootView;
    this.bookinfoItemLayout = bookinfoItemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookinfoListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookinfoListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bookinfo_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookinfoListItemLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the one place a null root is rejected, with a
    // message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and bookinfoItemLayout are the same object; a root that is not a RelativeLayout
    // throws ClassCastException here.
    RelativeLayout bookinfoItemLayout = (RelativeLayout) rootView;

    return new BookinfoListItemLayoutBinding((RelativeLayout) rootView, bookinfoItemLayout);
  }
}
