/*
 * Wraps a layout consisting of a single ImageView, so the binding holds only that root. inflate
 * creates the view unattached, adds it to a parent when asked and passes it to bind, which rejects
 * null and casts.
 */
package com.tornevan.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornevan.lib.ui.R;

public final class GroupItemTipNewViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private GroupItemTipNewViewBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupItemTipNewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupItemTipNewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the ImageView itself instead of the parent.
    View root = inflater.inflate(R.layout.group_item_tip_new_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupItemTipNewViewBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an ImageView.
    return new GroupItemTipNewViewBinding((ImageView) rootView);
  }
}
