/*
 * Builds a typed holder for the group item divider layout: a ConstraintLayout root containing one
 * TextView. inflate creates the root unattached, adds it to a parent when asked and passes it to
 * bind. bind exposes the root twice, as getRoot and as rootLayout, and finds the text view by ID.
 */
package com.tornevan.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevan.lib.ui.R;

public final class GroupItemDividerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the private rootView, obtained by casting the root rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textView;

  private GroupItemDividerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupItemDividerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupItemDividerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the ConstraintLayout root, not the parent; attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.group_item_divider_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupItemDividerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only below the root, so the root is cast directly. A root that
      // is not a ConstraintLayout throws ClassCastException here, before the text view is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.text_view;
      // id already holds text_view if this lookup fails, so the message below names it.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new GroupItemDividerViewBinding((ConstraintLayout) rootView, rootLayout, textView);
    }
    // Gives the package:id/entry name, ending in id/text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
