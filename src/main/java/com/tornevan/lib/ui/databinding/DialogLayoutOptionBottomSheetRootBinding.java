/*
 * Builds a typed holder for the option bottom-sheet dialog layout, whose root ConstraintLayout
 * holds a title, a top divider, a FrameLayout container, a cancel text and a bottom spacer.
 * inflate creates the top view unattached, adds it to the parent only when asked, and hands it to
 * bind. bind looks up the five children by ID in a fixed order; it throws a NullPointerException
 * naming the first one absent, or returns a binding whose public fields reach each view directly.
 */
package com.tornevan.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevan.lib.ui.R;

public final class DialogLayoutOptionBottomSheetRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topDivider;

  private DialogLayoutOptionBottomSheetRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpace, @NonNull TextView cancel, @NonNull FrameLayout layoutContainer,
      @NonNull TextView title, @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.cancel = cancel;
    this.layoutContainer = layoutContainer;
    this.title = title;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutOptionBottomSheetRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutOptionBottomSheetRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout's own ConstraintLayout root instead of the
    // parent, so bind receives the view it casts; the parent, if given, only supplies layout
    // parameters here.
    View root = inflater.inflate(R.layout.dialog_layout_option_bottom_sheet_root, parent, false);
    if (attachToParent) {
      // Manual attach; attachToParent true with a null parent reaches addView on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutOptionBottomSheetRootBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so after a break id names the first missing view in
    // the order bottom_space, cancel, layout_container, title, top_divider.
    missingId: {
      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.layout_container;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a ConstraintLayout
      // then throws ClassCastException.
      return new DialogLayoutOptionBottomSheetRootBinding((ConstraintLayout) rootView, bottomSpace,
          cancel, layoutContainer, title, topDivider);
    }
    // getResourceName gives the package:id/entry form; a missing cancel text yields a message
    // ending in id/cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
