/*
 * Holds typed references to the views of activity_editor_recommend_layout, whose root is a
 * LinearLayout. inflate creates the tree from the layout resource and delegates to bind, which
 * resolves five children by id and fills the private constructor. bind may also be called directly
 * on an existing tree; it rejects the tree at the first id it cannot find.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.view.widget.TitleSwitchButton;

public final class ActivityEditorRecommendLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageView actionbarBack;

  @NonNull
  public final TitleSwitchButton titleSwitchButton;

  @NonNull
  public final TextView tvActionBarTitle;

  @NonNull
  public final ViewPager viewPager;

  private ActivityEditorRecommendLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ImageView actionbarBack,
      @NonNull TitleSwitchButton titleSwitchButton, @NonNull TextView tvActionBarTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionbarBack = actionbarBack;
    this.titleSwitchButton = titleSwitchButton;
    this.tvActionBarTitle = tvActionBarTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditorRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without layout params taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflated root itself is returned even when a parent is given;
    // the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_editor_recommend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditorRecommendLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Lookups run in field order, starting with action_bar, so when several ids are missing only
      // the earliest one ends up in the message.
      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.actionbar_back;
      ImageView actionbarBack = ViewBindings.findChildViewById(rootView, id);
      if (actionbarBack == null) {
        break missingId;
      }

      id = R.id.title_switch_button;
      TitleSwitchButton titleSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (titleSwitchButton == null) {
        break missingId;
      }

      id = R.id.tv_action_bar_title;
      TextView tvActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBarTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException even
      // when every child was found.
      return new ActivityEditorRecommendLayoutBinding((LinearLayout) rootView, actionBar,
          actionbarBack, titleSwitchButton, tvActionBarTitle, viewPager);
    }
    // The labelled break is the only path to this line, so id here is always the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
