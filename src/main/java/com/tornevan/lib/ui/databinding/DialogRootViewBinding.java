/*
 * Wraps a layout consisting of a single DayNightFrameLayout, so the binding holds only that root.
 * inflate creates it unattached, adds it to a parent when asked and hands it to bind. bind checks
 * for null and casts.
 */
package com.tornevan.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornevan.lib.ui.R;
import com.tornevan.lib.ui.theme.daynight.DayNightFrameLayout;

public final class DialogRootViewBinding implements ViewBinding {
  @NonNull
  private final DayNightFrameLayout rootView;

  private DialogRootViewBinding(@NonNull DayNightFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DayNightFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRootViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the DayNightFrameLayout itself, not the parent, so bind can cast it.
    View root = inflater.inflate(R.layout.dialog_root_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRootViewBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not a DayNightFrameLayout.
    return new DialogRootViewBinding((DayNightFrameLayout) rootView);
  }
}
