/*
 * Binds the single text view of the flex_item_search_history layout, whose root is a LinearLayout;
 * inflate builds the tree and delegates to bind, which needs only one lookup and so throws
 * directly instead of using a labeled block.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class FlexItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHisName;

  private FlexItemSearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHisName) {
    this.rootView = rootView;
    this.tvHisName = tvHisName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlexItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The detached root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlexItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flex_item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlexItemSearchHistoryBinding bind(@NonNull View rootView) {
    // Only tv_his_name is required, so a root without it throws NullPointerException naming that
    // id.
    int id = R.id.tv_his_name;
    TextView tvHisName = ViewBindings.findChildViewById(rootView, id);
    if (tvHisName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new FlexItemSearchHistoryBinding((LinearLayout) rootView, tvHisName);
  }
}
