/*
 * Binds a status screen layout with an animation view, a retry button, a title and a subtitle
 * under a ConstraintLayout root. inflate creates the tree and calls bind, which checks image,
 * retry_button, subtitle and title in that order and throws with the first missing id's name. The
 * root is also exposed as rootLayout, and callers get every view as a non-null field once
 * construction succeeds.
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
import com.tornevan.lib.ui.theme.button.BKMaterialButton;
import com.tornevan.lib.ui.widget.BKLottieAnimationView;

/** A view binding class for the layout status_view_layout.xml file */
public final class StatusViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BKLottieAnimationView image;

  @NonNull
  public final BKMaterialButton retryButton;

  /**
   * Holds the root itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private StatusViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BKLottieAnimationView image, @NonNull BKMaterialButton retryButton,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.retryButton = retryButton;
    this.rootLayout = rootLayout;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.status_view_layout, parent, false);
    // The inflater is told not to attach, so the root is added here only when asked, and parent
    // must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Failing lookups break to the shared throw below with id left at the missing view; if only
    // subtitle is absent, image and retry_button were found and the message names subtitle.
    missingId: {
      id = R.id.image;
      BKLottieAnimationView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.retry_button;
      BKMaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Cast rather than looked up, and placed between lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException here before subtitle and title are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new StatusViewLayoutBinding((ConstraintLayout) rootView, image, retryButton,
          rootLayout, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
