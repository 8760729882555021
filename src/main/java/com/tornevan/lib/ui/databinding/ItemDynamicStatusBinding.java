/*
 * Binds a layout whose root ConstraintLayout wraps a single status view. bind looks up item_status
 * once and throws at once if it is missing, then returns a binding that exposes the root twice, as
 * getRoot and as rootLayout. inflate always ends in bind, so inflating and binding share the same
 * checks.
 */
package com.tornevan.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevan.lib.ui.R;
import com.tornevan.lib.ui.widget.statusview.BKStatusView;

/** A view binding class for the layout item_dynamic_status.xml file */
public final class ItemDynamicStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BKStatusView itemStatus;

  /**
   * Same instance as rootView; it is the root cast, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ItemDynamicStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull BKStatusView itemStatus, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.itemStatus = itemStatus;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dynamic_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicStatusBinding bind(@NonNull View rootView) {
    // With a single required child there is no labelled block; a failed lookup throws right here,
    // with the resource name of item_status in the message.
    int id = R.id.item_status;
    BKStatusView itemStatus = ViewBindings.findChildViewById(rootView, id);
    if (itemStatus == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    return new ItemDynamicStatusBinding((ConstraintLayout) rootView, itemStatus, rootLayout);
  }
}
