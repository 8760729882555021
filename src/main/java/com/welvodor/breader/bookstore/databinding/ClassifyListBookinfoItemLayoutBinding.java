/*
 * Binds the classify list book info item layout, whose only bound view is its LinearLayout root.
 * bind therefore rejects null and casts, with no child lookups.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvodor.breader.bookstore.R;

public final class ClassifyListBookinfoItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rankListBookinfoItemLayout;

  private ClassifyListBookinfoItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rankListBookinfoItemLayout) {
    this.rootView = rootView;
    this.rankListBookinfoItemLayout = rankListBookinfoItemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassifyListBookinfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassifyListBookinfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.classify_list_bookinfo_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassifyListBookinfoItemLayoutBinding bind(@NonNull View rootView) {
    // The only null check in this bind, since there are no child lookups that would otherwise fail
    // on a missing root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rankListBookinfoItemLayout and the root are one object; a root that is not a LinearLayout
    // throws ClassCastException here.
    LinearLayout rankListBookinfoItemLayout = (LinearLayout) rootView;

    return new ClassifyListBookinfoItemLayoutBinding((LinearLayout) rootView,
        rankListBookinfoItemLayout);
  }
}
