/*
 * Builds a typed holder for the bottom-sheet dialog layout: a coordinator, the sheet itself,
 * pinned top and bottom areas and a view that covers the area outside the sheet. inflate creates
 * the layout's top view unattached, adds it to a parent only on request, then passes it to bind.
 * bind finds five required descendants by ID and throws a NullPointerException naming the first
 * one missing. The container field and getRoot both hold the same top FrameLayout.
 */
package com.tornevan.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevan.lib.ui.R;

public final class DialogLayoutBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomPinView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout designBottomSheet;

  @NonNull
  public final FrameLayout topPinView;

  @NonNull
  public final View touchOutside;

  private DialogLayoutBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomPinView, @NonNull FrameLayout container,
      @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout designBottomSheet,
      @NonNull FrameLayout topPinView, @NonNull View touchOutside) {
    this.rootView = rootView;
    this.bottomPinView = bottomPinView;
    this.container = container;
    this.coordinator = coordinator;
    this.designBottomSheet = designBottomSheet;
    this.topPinView = topPinView;
    this.touchOutside = touchOutside;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's own top view as the result for bind; attaching happens on the next
    // lines, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_layout_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup so that a break leaves it holding the failing ID; the
    // lookups run bottom_pin_view, coordinator, design_bottom_sheet, top_pin_view, touch_outside.
    missingId: {
      id = R.id.bottom_pin_view;
      FrameLayout bottomPinView = ViewBindings.findChildViewById(rootView, id);
      if (bottomPinView == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the container, being the root itself,
      // is obtained by casting rather than looked up. The cast throws ClassCastException if the
      // root is not a FrameLayout, but only after bottom_pin_view was found.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.design_bottom_sheet;
      FrameLayout designBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (designBottomSheet == null) {
        break missingId;
      }

      id = R.id.top_pin_view;
      FrameLayout topPinView = ViewBindings.findChildViewById(rootView, id);
      if (topPinView == null) {
        break missingId;
      }

      id = R.id.touch_outside;
      View touchOutside = ViewBindings.findChildViewById(rootView, id);
      if (touchOutside == null) {
        break missingId;
      }

      // rootView and container are the same object here, so getRoot and the container field return
      // one view.
      return new DialogLayoutBottomSheetBinding((FrameLayout) rootView, bottomPinView, container,
          coordinator, designBottomSheet, topPinView, touchOutside);
    }
    // Reports the missing view by resource name; a layout without touch_outside gives a message
    // ending in id/touch_outside.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
