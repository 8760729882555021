/*
 * Binds list_button_group_layout, whose five children are each wrapped in their own
 * ListButtonGroupItemLayoutBinding. bind finds each button container by id and at once hands it to
 * the item binding's bind, so the buttons are checked one at a time, in order from 1 to 5. A
 * returned binding holds five complete item bindings, each exposing its image and text, under a
 * LinearLayout root reached through getRoot.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class ListButtonGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding, not a View. The container view itself is reached through
   * button1.getRoot().
   */
  @NonNull
  public final ListButtonGroupItemLayoutBinding button1;

  @NonNull
  public final ListButtonGroupItemLayoutBinding button2;

  @NonNull
  public final ListButtonGroupItemLayoutBinding button3;

  @NonNull
  public final ListButtonGroupItemLayoutBinding button4;

  @NonNull
  public final ListButtonGroupItemLayoutBinding button5;

  private ListButtonGroupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ListButtonGroupItemLayoutBinding button1,
      @NonNull ListButtonGroupItemLayoutBinding button2,
      @NonNull ListButtonGroupItemLayoutBinding button3,
      @NonNull ListButtonGroupItemLayoutBinding button4,
      @NonNull ListButtonGroupItemLayoutBinding button5) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListButtonGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListButtonGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is this layout's root, which bind needs. The parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.list_button_group_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListButtonGroupLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.button1;
      View button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }
      // The item bind throws on its own, naming image_view or text_view rather than button1, and
      // casts the button view to LinearLayout. Because this runs before button2 is looked up, a
      // broken button1 is reported even if later buttons are also missing.
      ListButtonGroupItemLayoutBinding binding_button1 = ListButtonGroupItemLayoutBinding.bind(button1);

      id = R.id.button2;
      View button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }
      ListButtonGroupItemLayoutBinding binding_button2 = ListButtonGroupItemLayoutBinding.bind(button2);

      id = R.id.button3;
      View button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }
      ListButtonGroupItemLayoutBinding binding_button3 = ListButtonGroupItemLayoutBinding.bind(button3);

      id = R.id.button4;
      View button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }
      ListButtonGroupItemLayoutBinding binding_button4 = ListButtonGroupItemLayoutBinding.bind(button4);

      id = R.id.button5;
      View button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }
      ListButtonGroupItemLayoutBinding binding_button5 = ListButtonGroupItemLayoutBinding.bind(button5);

      // The root cast runs only after all five item bindings have succeeded.
      return new ListButtonGroupLayoutBinding((LinearLayout) rootView, binding_button1,
          binding_button2, binding_button3, binding_button4, binding_button5);
    }
    // Only the outer lookups reach here, so id is one of button1 to button5; for example, button3
    // when the first two resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
