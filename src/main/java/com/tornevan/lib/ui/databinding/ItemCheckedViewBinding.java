/*
 * Binds a row layout holding a check icon and a title to typed fields. inflate builds the view and
 * passes it to bind, which looks up checked_icon then title and throws, naming the id, when either
 * is absent; the root is cast to ConstraintLayout and kept for getRoot.
 */
package com.tornevan.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevan.lib.ui.R;

/** A view binding class for the layout item_checked_view.xml file */
public final class ItemCheckedViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkedIcon;

  @NonNull
  public final TextView title;

  private ItemCheckedViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkedIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkedIcon = checkedIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckedViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent, so it stays detached and its XML layout params are not
    // applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_checked_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckedViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, so when both views are missing the error reports checked_icon,
    // the first one tried.
    missingId: {
      id = R.id.checked_icon;
      AppCompatImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; this is checked
      // only after both children are found.
      return new ItemCheckedViewBinding((ConstraintLayout) rootView, checkedIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
