/*
 * Binds the plain toolbar layout's back icon, menu text and title to typed fields. inflate creates
 * the view tree and hands it to bind. bind finds each child by id in order and either returns a
 * complete binding or throws naming the first id not found. The root is cast to ConstraintLayout
 * and exposed both through getRoot and the toolbarRoot field.
 */
package com.tornevan.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevan.lib.ui.R;

/** A view binding class for the layout include_comm_toolbar.xml file */
public final class IncludeCommToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView toolbarIconBack;

  @NonNull
  public final TextView toolbarMenu;

  /**
   * Refers to the root itself, the same instance getRoot returns.
   */
  @NonNull
  public final ConstraintLayout toolbarRoot;

  @NonNull
  public final TextView toolbarTitle;

  private IncludeCommToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView toolbarIconBack, @NonNull TextView toolbarMenu,
      @NonNull ConstraintLayout toolbarRoot, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarIconBack = toolbarIconBack;
    this.toolbarMenu = toolbarMenu;
    this.toolbarRoot = toolbarRoot;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCommToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCommToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_comm_toolbar, parent, false);
    // The inflater never attaches; the root is added here only on request, so a true flag with a
    // null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCommToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_icon_back;
      // findChildViewById searches the root's descendants, not the root itself; a null result
      // means the id is absent from this inflated tree.
      AppCompatImageView toolbarIconBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIconBack == null) {
        break missingId;
      }

      id = R.id.toolbar_menu;
      TextView toolbarMenu = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMenu == null) {
        break missingId;
      }

      ConstraintLayout toolbarRoot = (ConstraintLayout) rootView;

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new IncludeCommToolbarBinding((ConstraintLayout) rootView, toolbarIconBack,
          toolbarMenu, toolbarRoot, toolbarTitle);
    }
    // Reached only by a break; id holds whichever lookup returned null, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
