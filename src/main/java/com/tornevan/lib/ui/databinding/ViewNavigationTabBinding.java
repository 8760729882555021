package com.tornevan.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevan.lib.ui.R;

/**
 * Binding whose root is the caller's parent; view_navigation_tab's icon and text are inflated
 * directly into it.
 */
public final class ViewNavigationTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final TextView tabText;

  private ViewNavigationTabBinding(@NonNull View rootView, @NonNull ImageView tabIcon,
      @NonNull TextView tabText) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavigationTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_navigation_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNavigationTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_icon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_text;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      return new ViewNavigationTabBinding(rootView, tabIcon, tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
