/*
 * Binds the cancellation layout's views to typed fields. The two inflate methods build the view
 * tree from the layout resource and pass its root to bind, which finds a button and a checkbox by
 * id and wraps them with the root in a new instance. A binding keeps exactly the views found at
 * bind time and none of its fields change afterwards.
 */
package com.welvodor.breader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.R;

public final class ActivityCancellationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancellation;

  @NonNull
  public final CheckBox ckCancellation;

  private ActivityCancellationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancellation, @NonNull CheckBox ckCancellation) {
    this.rootView = rootView;
    this.btnCancellation = btnCancellation;
    this.ckCancellation = ckCancellation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancellationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets default layout params and the caller must add it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancellationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while attaching
    // is left to the check below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_cancellation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancellationLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set for the error below.
    int id;
    missingId: {
      // Lookups run in field order, so if both children are absent the error names
      // btn_cancellation.
      id = R.id.btn_cancellation;
      Button btnCancellation = ViewBindings.findChildViewById(rootView, id);
      if (btnCancellation == null) {
        break missingId;
      }

      id = R.id.ck_cancellation;
      CheckBox ckCancellation = ViewBindings.findChildViewById(rootView, id);
      if (ckCancellation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityCancellationLayoutBinding((LinearLayout) rootView, btnCancellation,
          ckCancellation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
