/*
 * Binds a two-row block of four item cells, each wrapped in its own
 * ListGroupGridItemLayoutBinding, plus the row containers and a divider, and exposes them as final
 * fields. bind finds each cell view and binds it as an item straight away. A caller therefore gets
 * either a fully resolved tree of five bindings or an exception, and no instance exists until
 * every lookup has passed. The inflate overloads only create the tree and delegate to bind.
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

/**
 * ViewBinding for {@code list_group_grid_layout.xml} 
 */
public final class ListGroupGridLayoutBinding implements ViewBinding {
    @NonNull
   private final LinearLayout rootView;

    @NonNull
   public final LinearLayout bottomLayout;

    @NonNull
   public final View divider;

    /**
     * The four item fields are bindings, not views: reach each cell's root through getRoot() on
     * it, and its image and text views through the nested fields.
     */
    @NonNull
   public final ListGroupGridItemLayoutBinding itemLayoutBottomLeft;

    @NonNull
   public final ListGroupGridItemLayoutBinding itemLayoutBottomRight;

    @NonNull
   public final ListGroupGridItemLayoutBinding itemLayoutTopLeft;

    @NonNull
   public final ListGroupGridItemLayoutBinding itemLayoutTopRight;

    @NonNull
   public final LinearLayout topLayout;

    private ListGroupGridLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomLayout, @NonNull View divider, @NonNull ListGroupGridItemLayoutBinding itemLayoutBottomLeft, @NonNull ListGroupGridItemLayoutBinding itemLayoutBottomRight, @NonNull ListGroupGridItemLayoutBinding itemLayoutTopLeft, @NonNull ListGroupGridItemLayoutBinding itemLayoutTopRight, @NonNull LinearLayout topLayout) {
      this.rootView = rootView;
      this.bottomLayout = bottomLayout;
      this.divider = divider;
      this.itemLayoutBottomLeft = itemLayoutBottomLeft;
      this.itemLayoutBottomRight = itemLayoutBottomRight;
      this.itemLayoutTopLeft = itemLayoutTopLeft;
      this.itemLayoutTopRight = itemLayoutTopRight;
      this.topLayout = topLayout;
    }

    @Override
   @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
   public static ListGroupGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * Handing parent to the inflater without attaching lets it derive layout params from parent;
     * addView then attaches the root once. parent must be non-null when attachToParent is true.
     */
    @NonNull
   public static ListGroupGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.list_group_grid_layout, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
   public static ListGroupGridLayoutBinding bind(@NonNull View rootView) {
      // Looks up each required child in turn; the id of the first missing one is reported.
      int id;
      missingId: {
        id = R.id.bottom_layout;
        LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
        if (bottomLayout == null) {
          break missingId;
        }

        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
          break missingId;
        }

        id = R.id.item_layout_bottom_left;
        // Each cell is found by searching from rootView, but its cover and text children are then
        // looked up only inside that cell by the nested bind. This lets the four cells reuse the
        // same inner ids without clashing.
        View itemLayoutBottomLeft = ViewBindings.findChildViewById(rootView, id);
        if (itemLayoutBottomLeft == null) {
          break missingId;
        }
        // If this cell lacks one of its three inner views, the nested bind throws right here with
        // that inner id, before later outer ids such as top_layout are checked.
        ListGroupGridItemLayoutBinding binding_itemLayoutBottomLeft = ListGroupGridItemLayoutBinding.bind(itemLayoutBottomLeft);

        id = R.id.item_layout_bottom_right;
        View itemLayoutBottomRight = ViewBindings.findChildViewById(rootView, id);
        if (itemLayoutBottomRight == null) {
          break missingId;
        }
        ListGroupGridItemLayoutBinding binding_itemLayoutBottomRight = ListGroupGridItemLayoutBinding.bind(itemLayoutBottomRight);

        id = R.id.item_layout_top_left;
        View itemLayoutTopLeft = ViewBindings.findChildViewById(rootView, id);
        if (itemLayoutTopLeft == null) {
          break missingId;
        }
        ListGroupGridItemLayoutBinding binding_itemLayoutTopLeft = ListGroupGridItemLayoutBinding.bind(itemLayoutTopLeft);

        id = R.id.item_layout_top_right;
        View itemLayoutTopRight = ViewBindings.findChildViewById(rootView, id);
        if (itemLayoutTopRight == null) {
          break missingId;
        }
        ListGroupGridItemLayoutBinding binding_itemLayoutTopRight = ListGroupGridItemLayoutBinding.bind(itemLayoutTopRight);

        id = R.id.top_layout;
        LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
        if (topLayout == null) {
          break missingId;
        }

        // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
        // root is not a LinearLayout.
        return new ListGroupGridLayoutBinding((LinearLayout) rootView, bottomLayout, divider,
            binding_itemLayoutBottomLeft, binding_itemLayoutBottomRight, binding_itemLayoutTopLeft,
            binding_itemLayoutTopRight, topLayout);
      }
      // getResourceName gives the package-qualified name, so a missing divider is reported in the
      // form package:id/divider.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
