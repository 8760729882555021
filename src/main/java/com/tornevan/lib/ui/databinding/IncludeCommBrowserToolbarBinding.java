/*
 * Binds the views of the browser toolbar layout to typed final fields so callers reach them
 * without repeated lookups. Both inflate overloads funnel into bind, which finds each required
 * child by id and builds the instance only when every lookup succeeds; otherwise it throws with
 * the missing id's name. The root must be a ConstraintLayout because bind casts it, and
 * toolbarRoot holds that same root rather than a separate child.
 */
package com.tornevan.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevan.lib.ui.R;
import com.tornevan.lib.ui.theme.textview.BKFontFitTextView;

/** A view binding class for the layout include_comm_browser_toolbar.xml file */
public final class IncludeCommBrowserToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLineCenter;

  @NonNull
  public final LinearLayoutCompat layoutMoreIcon;

  @NonNull
  public final AppCompatImageView toolbarIconBack;

  @NonNull
  public final TextView toolbarMenu;

  /**
   * Same object as the one getRoot returns; bind fills it by casting the root, not by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout toolbarRoot;

  @NonNull
  public final BKFontFitTextView toolbarTitle;

  private IncludeCommBrowserToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineCenter, @NonNull LinearLayoutCompat layoutMoreIcon,
      @NonNull AppCompatImageView toolbarIconBack, @NonNull TextView toolbarMenu,
      @NonNull ConstraintLayout toolbarRoot, @NonNull BKFontFitTextView toolbarTitle) {
    this.rootView = rootView;
    this.guideLineCenter = guideLineCenter;
    this.layoutMoreIcon = layoutMoreIcon;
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
  public static IncludeCommBrowserToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the XML root's layout params are not resolved against a
    // container and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCommBrowserToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches by hand afterwards; passing parent still lets the inflater
    // build layout params for it. If attachToParent is true while parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.include_comm_browser_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCommBrowserToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to one shared error path with id still set to the view that
    // was missing; for example, if toolbar_menu is absent, the first three lookups passed and id
    // equals R.id.toolbar_menu at the throw.
    missingId: {
      id = R.id.guide_line_center;
      Guideline guideLineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guideLineCenter == null) {
        break missingId;
      }

      id = R.id.layout_more_icon;
      LinearLayoutCompat layoutMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_icon_back;
      AppCompatImageView toolbarIconBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIconBack == null) {
        break missingId;
      }

      id = R.id.toolbar_menu;
      TextView toolbarMenu = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMenu == null) {
        break missingId;
      }

      // A plain cast, so a root of another type fails here with ClassCastException instead of the
      // missing-id error.
      ConstraintLayout toolbarRoot = (ConstraintLayout) rootView;

      id = R.id.toolbar_title;
      BKFontFitTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new IncludeCommBrowserToolbarBinding((ConstraintLayout) rootView, guideLineCenter,
          layoutMoreIcon, toolbarIconBack, toolbarMenu, toolbarRoot, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
