/*
 * Binds a toast layout whose LinearLayout root holds one text view, exposed as toastLayoutTv.
 * Callers inflate the layout or pass an existing root to bind, which throws with the id's resource
 * name if the text view is not found.
 */
package com.tornevan.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevan.lib.ui.R;

/** A view binding class for the layout toast_layout.xml file */
public final class ToastLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView toastLayoutTv;

  private ToastLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView toastLayoutTv) {
    this.rootView = rootView;
    this.toastLayoutTv = toastLayoutTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_layout, parent, false);
    // Attachment happens here, not in the inflater, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toast_layout_tv;
      TextView toastLayoutTv = ViewBindings.findChildViewById(rootView, id);
      if (toastLayoutTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ToastLayoutBinding((LinearLayout) rootView, toastLayoutTv);
    }
    // Reached only when the single lookup returned null, so id is always toast_layout_tv at this
    // point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
