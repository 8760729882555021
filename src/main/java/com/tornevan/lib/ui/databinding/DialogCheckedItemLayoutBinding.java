/*
 * Binds the dialog_checked_item_layout resource, whose children are inflated directly into a
 * caller-supplied parent rather than under a root of their own. As a result the binding's root is
 * that parent. bind searches the parent for the checked icon, divider and title, and throws if any
 * is missing.
 */
package com.tornevan.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevan.lib.ui.R;

public final class DialogCheckedItemLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView checkedIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView title;

  private DialogCheckedItemLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView checkedIcon, @NonNull View divider,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.checkedIcon = checkedIcon;
    this.divider = divider;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // NonNull is not enforced at runtime, so a null parent is rejected here before inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, and bind then receives parent, not a new root
    // view.
    inflater.inflate(R.layout.dialog_checked_item_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static DialogCheckedItemLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Order is checked_icon, divider, title; the first absent one is named in the exception.
    missingId: {
      id = R.id.checked_icon;
      AppCompatImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast is applied, so any parent type is accepted as the root.
      return new DialogCheckedItemLayoutBinding(rootView, checkedIcon, divider, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
