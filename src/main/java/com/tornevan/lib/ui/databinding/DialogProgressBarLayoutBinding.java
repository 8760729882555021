/*
 * Builds a typed holder for the progress dialog layout: a LinearLayout root containing a message
 * TextView and a ProgressBar. inflate creates the root unattached, optionally adds it to a parent,
 * and passes it to bind. bind finds both children by ID and throws a NullPointerException naming
 * the first one absent.
 */
package com.tornevan.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevan.lib.ui.R;

public final class DialogProgressBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar progress;

  private DialogProgressBarLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.message = message;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the LinearLayout as the returned view for bind; the later addView needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_progress_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the failing ID in it; message is checked
    // before progress, so a layout missing both reports message.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is cast last; a root of another type throws ClassCastException.
      return new DialogProgressBarLayoutBinding((LinearLayout) rootView, message, progress);
    }
    // Turns the ID into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
