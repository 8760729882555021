/*
 * Binds the dialog_layout_bottom_checked_list resource, whose outer view is a RoundCornerLayout,
 * to a title, a title divider, a scroll view and an inner LinearLayoutCompat with ID root_view.
 * inflate builds the tree and passes the outer view to bind, which resolves the four children or
 * throws. Two similar names matter: rootView_ is the outer layout returned by getRoot, while the
 * public rootView is the inner child.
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

public final class DialogLayoutBottomCheckedListBinding implements ViewBinding {
  @NonNull
  private final RoundCornerLayout rootView_;

  /**
   * Inner layout found by ID root_view; it is not what getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleDivider;

  private DialogLayoutBottomCheckedListBinding(@NonNull RoundCornerLayout rootView_,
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
    // Returns the outer RoundCornerLayout, not the public rootView field.
    return rootView_;
  }

  @NonNull
  public static DialogLayoutBottomCheckedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutBottomCheckedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is left to addView.
    View root = inflater.inflate(R.layout.dialog_layout_bottom_checked_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutBottomCheckedListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.root_view;
      // Named rootLayout because the parameter already uses rootView; it is stored into the public
      // rootView field.
      LinearLayoutCompat rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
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

      // The cast requires the outer view to be a RoundCornerLayout; another root type throws
      // ClassCastException.
      return new DialogLayoutBottomCheckedListBinding((RoundCornerLayout) rootView, rootLayout,
          scrollView, title, titleDivider);
    }
    // Only reached by a break, with id holding the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
