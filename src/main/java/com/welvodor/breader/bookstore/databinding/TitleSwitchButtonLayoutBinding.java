/*
 * Binds the title switch button layout. `inflate` builds `R.layout.title_switch_button_layout` and
 * passes its root to `bind`, which finds the left text, the right text and the selected-background
 * view by ID. Every field is required, so `bind` either returns a binding with all three set or
 * throws naming the first view it could not find.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class TitleSwitchButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * Typed only as `View`, so callers get no widget-specific methods on the selected background
   * without a cast.
   */
  @NonNull
  public final View viewSelectedBg;

  private TitleSwitchButtonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull View viewSelectedBg) {
    this.rootView = rootView;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.viewSelectedBg = viewSelectedBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleSwitchButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleSwitchButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against `parent` for its layout params without attaching; the manual `addView`
    // below does the attaching, and it needs a non-null `parent` when `attachToParent` is true.
    View root = inflater.inflate(R.layout.title_switch_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleSwitchButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with `id` still set to that lookup's ID, so later views are
    // not searched once one is missing.
    missingId: {
      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.view_selected_bg;
      View viewSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectedBg == null) {
        break missingId;
      }

      return new TitleSwitchButtonLayoutBinding((RelativeLayout) rootView, tvLeft, tvRight,
          viewSelectedBg);
    }
    // The message carries the resource name rather than the raw integer, e.g. a name ending in
    // `id/tv_right` when that text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
