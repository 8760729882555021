/*
 * Binds the dialog_item_layout resource after inflating it straight into a required parent, which
 * then serves as the binding's root. bind locates the desc and title text views and the divider
 * inside that parent, and throws, naming the view, when one is absent.
 */
package com.tornevan.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevan.lib.ui.R;

public final class DialogItemLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView title;

  private DialogItemLayoutBinding(@NonNull View rootView, @NonNull AppCompatTextView desc,
      @NonNull View divider, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.divider = divider;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard for the NonNull parent, failing with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.dialog_item_layout, parent);
    // bind gets the parent because the two-argument inflate attached the layout to it and returns
    // it.
    return bind(parent);
  }

  @NonNull
  public static DialogItemLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Order is desc, divider, title; the first missing one determines the exception message.
    missingId: {
      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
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

      // rootView stays a plain View, so no root type is required.
      return new DialogItemLayoutBinding(rootView, desc, divider, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
