/*
 * Wraps a layout whose only view is a BKButton, so the binding holds nothing but that root.
 * inflate creates the button unattached, adds it to a parent when asked and passes it to bind.
 * bind rejects null and casts the view to BKButton.
 */
package com.tornevan.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornevan.lib.ui.R;
import com.tornevan.lib.ui.theme.button.BKButton;

public final class DialogOptionButtonStyle1Binding implements ViewBinding {
  @NonNull
  private final BKButton rootView;

  private DialogOptionButtonStyle1Binding(@NonNull BKButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BKButton getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionButtonStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionButtonStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the button itself rather than the parent, which is what bind casts.
    View root = inflater.inflate(R.layout.dialog_option_button_style_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionButtonStyle1Binding bind(@NonNull View rootView) {
    // Fails at once with a NullPointerException carrying the message rootView when given null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a BKButton.
    return new DialogOptionButtonStyle1Binding((BKButton) rootView);
  }
}
