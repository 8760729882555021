/*
 * Binds the subclassify_header_layout, a LinearLayout root holding one TextView with id
 * tv_classify_header. inflate creates the view and optionally attaches it. bind either wraps the
 * root and the text view or throws a NullPointerException carrying the id's resource name when
 * that view is absent.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

/** Binding class for subclassify_header_layout. */
public final class SubclassifyHeaderLayoutBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Non-null in every instance, since the private constructor is called only from bind after the
   * null check.
   */
  @Nullable public final TextView tvClassifyHeader;

  private SubclassifyHeaderLayoutBinding(
      @NonNull LinearLayout rootView,
      @Nullable TextView tvClassifyHeader) {
    this.rootView = rootView;
    this.tvClassifyHeader = tvClassifyHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubclassifyHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout size attributes have no parent to build LayoutParams
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubclassifyHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subclassify_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubclassifyHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_classify_header;
      TextView tvClassifyHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvClassifyHeader == null) {
        break missingId;
      }

      // The root is cast only after the child was found, so a wrong root type surfaces as
      // ClassCastException instead of the missing-view message.
      return new SubclassifyHeaderLayoutBinding((LinearLayout) rootView, tvClassifyHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
