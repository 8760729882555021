/*
 * Binds the viewstub_operation_empty tree, a RelativeLayout root holding one required ImageView,
 * operations_event_empty. The inflate overloads inflate detached, optionally add the root to the
 * parent and pass it to bind, which throws NullPointerException naming the resource when the image
 * view is missing.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class ViewstubOperationEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView operationsEventEmpty;

  private ViewstubOperationEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView operationsEventEmpty) {
    this.rootView = rootView;
    this.operationsEventEmpty = operationsEventEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubOperationEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubOperationEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.viewstub_operation_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubOperationEmptyBinding bind(@NonNull View rootView) {
    ImageView operationsEventEmpty = ViewBindings.findChildViewById(rootView, R.id.operations_event_empty);
    if (operationsEventEmpty == null) {
      throw new NullPointerException("Missing required view with ID: "
      .concat(rootView.getResources().getResourceName(R.id.operations_event_empty)));
    }

    // The root must be a RelativeLayout or this cast throws ClassCastException.
    return new ViewstubOperationEmptyBinding((RelativeLayout) rootView, operationsEventEmpty);
  }
}
