/*
 * Binds the sex_selection layout's LinearLayout root to a divider view and three FontTextView
 * children, each found by id in bind. Both inflate overloads end in bind. bind returns only after
 * all four lookups succeed and otherwise throws, naming the first absent id.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.view.widget.FontTextView;

/** Binding class for sex_selection_layout. */
public final class SexSelectionLayoutBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class carrying R.id.divider satisfies the lookup; only
   * the three text fields require FontTextView.
   */
  @Nullable public final View divider;

  @Nullable public final FontTextView tvMan;

  @Nullable public final FontTextView tvTitle;

  @Nullable public final FontTextView tvWoman;

  private SexSelectionLayoutBinding(
      @NonNull LinearLayout rootView,
      @Nullable View divider,
      @Nullable FontTextView tvMan,
      @Nullable FontTextView tvTitle,
      @Nullable FontTextView tvWoman) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvMan = tvMan;
    this.tvTitle = tvTitle;
    this.tvWoman = tvWoman;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SexSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SexSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. When attachToParent is true, the explicit addView
    // does the insertion, and a null parent at that point throws.
    View root = inflater.inflate(R.layout.sex_selection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SexSelectionLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run divider, tv_man, tv_title, tv_woman. For example, if both tv_man and tv_woman
      // are absent, the break at tv_man fires first and only tv_man appears in the message.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_man;
      FontTextView tvMan = ViewBindings.findChildViewById(rootView, id);
      if (tvMan == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_woman;
      FontTextView tvWoman = ViewBindings.findChildViewById(rootView, id);
      if (tvWoman == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup. A non-LinearLayout root whose children are
      // all present therefore fails with ClassCastException rather than the missing-view error.
      return new SexSelectionLayoutBinding((LinearLayout) rootView, divider, tvMan, tvTitle,
          tvWoman);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
