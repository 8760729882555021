/*
 * Gives typed access to a grid, a title text and a plain view inside one theme section layout
 * rooted at a LinearLayout. inflate builds the tree and delegates to bind, so both paths share the
 * same checks: every child must be present or bind throws.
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
import com.welvodor.breader.commonlib.view.widget.MyGridView;

public final class ClassifyListThemeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyGridView themeGv;

  @NonNull
  public final FontTextView themeTitle;

  /**
   * Bound as a plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View themeView;

  private ClassifyListThemeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MyGridView themeGv, @NonNull FontTextView themeTitle, @NonNull View themeView) {
    this.rootView = rootView;
    this.themeGv = themeGv;
    this.themeTitle = themeTitle;
    this.themeView = themeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassifyListThemeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassifyListThemeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at this point; the tree joins it only
    // through addView below, when attachToParent is true.
    View root = inflater.inflate(R.layout.classify_list_theme_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassifyListThemeLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.theme_gv;
      // The lookup result is cast to the declared variable type on assignment, so a view with this
      // id that is not a MyGridView throws ClassCastException here.
      MyGridView themeGv = ViewBindings.findChildViewById(rootView, id);
      if (themeGv == null) {
        break missingId;
      }

      id = R.id.theme_title;
      FontTextView themeTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeTitle == null) {
        break missingId;
      }

      id = R.id.theme_view;
      View themeView = ViewBindings.findChildViewById(rootView, id);
      if (themeView == null) {
        break missingId;
      }

      return new ClassifyListThemeLayoutBinding((LinearLayout) rootView, themeGv, themeTitle,
          themeView);
    }
    // If the grid and title are found but theme_view is not, id was last set to R.id.theme_view,
    // so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
