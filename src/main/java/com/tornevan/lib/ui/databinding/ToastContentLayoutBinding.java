/*
 * Binds a toast body layout with a title and a content text under a LinearLayout root. Both
 * inflate overloads pass the new view to bind, which looks up toast_layout_content and then
 * toast_layout_title and throws, naming the id, if either is missing.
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

/** A view binding class for the layout toast_content_layout.xml file */
public final class ToastContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView toastLayoutContent;

  @NonNull
  public final TextView toastLayoutTitle;

  private ToastContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView toastLayoutContent, @NonNull TextView toastLayoutTitle) {
    this.rootView = rootView;
    this.toastLayoutContent = toastLayoutContent;
    this.toastLayoutTitle = toastLayoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is detached and its XML layout params are not applied to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toast_layout_content;
      // The search covers the root's descendants only; a null here sends control to the shared
      // throw with id still set to toast_layout_content.
      TextView toastLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (toastLayoutContent == null) {
        break missingId;
      }

      id = R.id.toast_layout_title;
      TextView toastLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (toastLayoutTitle == null) {
        break missingId;
      }

      // The LinearLayout cast is done last, so a root of another type only fails after both text
      // views were found.
      return new ToastContentLayoutBinding((LinearLayout) rootView, toastLayoutContent,
          toastLayoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
