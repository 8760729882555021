/*
 * Wraps a merge layout with no bound children, so the binding only remembers the container.
 * inflate adds the merged views to the required parent and binds that parent, while bind accepts
 * any non-null view.
 */
package com.tornevan.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tornevan.lib.ui.R;

/** A view binding class for the merge layout view_empty_header.xml file */
public final class ViewEmptyHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewEmptyHeaderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Merge content needs a parent to attach to, which is why parent is mandatory and checked
    // above.
    inflater.inflate(R.layout.view_empty_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEmptyHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewEmptyHeaderBinding(rootView);
  }
}
