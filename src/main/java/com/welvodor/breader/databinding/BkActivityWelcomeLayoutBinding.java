/*
 * Binds the welcome layout, whose only named view is its FrameLayout root. bind looks up no
 * children, so it fails only on a null or wrongly typed root.
 */
package com.welvodor.breader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvodor.breader.R;

public final class BkActivityWelcomeLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flWelcomeRootView;

  private BkActivityWelcomeLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flWelcomeRootView) {
    this.rootView = rootView;
    this.flWelcomeRootView = flWelcomeRootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BkActivityWelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BkActivityWelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bk_activity_welcome_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BkActivityWelcomeLayoutBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would give a binding with
    // null fields instead of an error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flWelcomeRootView and getRoot return the same object; a root that is not a FrameLayout
    // throws ClassCastException here.
    FrameLayout flWelcomeRootView = (FrameLayout) rootView;

    return new BkActivityWelcomeLayoutBinding((FrameLayout) rootView, flWelcomeRootView);
  }
}
