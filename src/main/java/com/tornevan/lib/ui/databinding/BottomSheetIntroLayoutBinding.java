/*
 * Binds the bottom_sheet_intro_layout resource to typed fields: a BKMaterialButton cancel, a
 * scrolling content area, its text and a title. The inflate overloads create the tree and delegate
 * to bind, which resolves the four children in a fixed order and reports the first missing one by
 * resource name. The constructor is private, so bindings are created only through these static
 * factories.
 */
package com.tornevan.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevan.lib.ui.R;
import com.tornevan.lib.ui.theme.button.BKMaterialButton;

public final class BottomSheetIntroLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BKMaterialButton cancel;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final AppCompatTextView title;

  private BottomSheetIntroLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BKMaterialButton cancel, @NonNull AppCompatTextView contentText,
      @NonNull NestedScrollView scrollContent, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.contentText = contentText;
    this.scrollContent = scrollContent;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetIntroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetIntroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root even when parent is set, which keeps bind's
    // argument the layout root.
    View root = inflater.inflate(R.layout.bottom_sheet_intro_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; with the one-argument inflate this branch is never taken.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetIntroLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookup order is cancel, content_text, scroll_content, title; if several are absent, only the
    // first is named in the exception.
    missingId: {
      id = R.id.cancel;
      BKMaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content_text;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type throws
      // ClassCastException here.
      return new BottomSheetIntroLayoutBinding((ConstraintLayout) rootView, cancel, contentText,
          scrollContent, title);
    }
    // Reached only via break, with id holding the unresolved view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
