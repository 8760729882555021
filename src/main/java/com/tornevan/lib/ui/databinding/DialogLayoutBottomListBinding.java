/*
 * Builds a typed holder for the views of the bottom-list dialog layout. Either inflate overload
 * creates the layout's top view and passes it to bind, which finds four required descendants by ID
 * and throws if any is absent. bind can also be called on a hierarchy that was inflated elsewhere.
 * getRoot returns the outer rounded container, while the public rootView field is a separate inner
 * LinearLayoutCompat that bind looks up by its own ID.
 */
package com.tornevan.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevan.lib.ui.R;
import com.tornevan.lib.ui.widget.RoundCornerLayout;

public final class DialogLayoutBottomListBinding implements ViewBinding {
  @NonNull
  private final RoundCornerLayout rootView_;

  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleDivider;

  private DialogLayoutBottomListBinding(@NonNull RoundCornerLayout rootView_,
      @NonNull LinearLayoutCompat rootView, @NonNull NestedScrollView scrollView,
      @NonNull TextView title, @NonNull View titleDivider) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.title = title;
    this.titleDivider = titleDivider;
  }

  @Override
  @NonNull
  public RoundCornerLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogLayoutBottomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own top view rather than the parent,
    // which is the view bind must receive; a non-null parent still supplies layout parameters.
    // Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_layout_bottom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutBottomListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first missing ID, checked in the
    // order root_view, scroll_view, title, title_divider.
    missingId: {
      id = R.id.root_view;
      LinearLayoutCompat rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a RoundCornerLayout, even if
      // all four children were found.
      return new DialogLayoutBottomListBinding((RoundCornerLayout) rootView, rootView1, scrollView,
          title, titleDivider);
    }
    // Converts the numeric ID to its resource name in package:id/entry form; for example, a layout
    // lacking title gives a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
