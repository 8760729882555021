/*
 * Binds the comm_text_dialog resource, whose root is a CardView, to its title, message, ignore
 * checkbox and cancel and confirm buttons. inflate produces the tree and calls bind, which
 * requires all five children to be present, so holders of a binding never need null checks on
 * these fields. Failure is a NullPointerException carrying the resource name of the first child
 * not found.
 */
package com.tornevan.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevan.lib.ui.R;
import com.tornevan.lib.ui.theme.button.BKMaterialButton;
import com.tornevan.lib.ui.theme.textview.BKTextView;

public final class CommTextDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final BKMaterialButton cancel;

  @NonNull
  public final BKMaterialButton confirm;

  /**
   * The checkbox is required like the others: a layout variant without ignore_checkbox cannot be
   * bound.
   */
  @NonNull
  public final AppCompatCheckBox ignoreCheckbox;

  @NonNull
  public final BKTextView message;

  @NonNull
  public final BKTextView title;

  private CommTextDialogBinding(@NonNull CardView rootView, @NonNull BKMaterialButton cancel,
      @NonNull BKMaterialButton confirm, @NonNull AppCompatCheckBox ignoreCheckbox,
      @NonNull BKTextView message, @NonNull BKTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.ignoreCheckbox = ignoreCheckbox;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment, if asked for, happens through
    // addView.
    View root = inflater.inflate(R.layout.comm_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommTextDialogBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id first, so breaking out leaves the failing id for the exception below.
    missingId: {
      id = R.id.cancel;
      BKMaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      BKMaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.ignore_checkbox;
      AppCompatCheckBox ignoreCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ignoreCheckbox == null) {
        break missingId;
      }

      id = R.id.message;
      BKTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      BKTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting to CardView assumes the layout root is a CardView; another root type throws
      // ClassCastException.
      return new CommTextDialogBinding((CardView) rootView, cancel, confirm, ignoreCheckbox,
          message, title);
    }
    // Only reached when a lookup broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
