/*
 * Binds a layout with a title bar, a tag list, a view pager and a status-bar view under a
 * RelativeLayout root. inflate builds the tree and passes it to bind. bind looks up the six
 * children in order and either returns a binding holding all of them or throws with the name of
 * the first one missing.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;
import com.welvodor.breader.commonlib.view.indicator.viewpager.SViewPager;

public final class ActivityClassifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionbarBack;

  @NonNull
  public final MediumBoldTextView actionbarTitle;

  /**
   * Held as SViewPager; the lookup assignment casts to that type.
   */
  @NonNull
  public final SViewPager classifyViewPager;

  /**
   * Found by lookup beneath the root, so it is a RelativeLayout distinct from rootView.
   */
  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView tagRecyclerView;

  @NonNull
  public final View vStatusBar;

  private ActivityClassifyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionbarBack, @NonNull MediumBoldTextView actionbarTitle,
      @NonNull SViewPager classifyViewPager, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView tagRecyclerView, @NonNull View vStatusBar) {
    this.rootView = rootView;
    this.actionbarBack = actionbarBack;
    this.actionbarTitle = actionbarTitle;
    this.classifyViewPager = classifyViewPager;
    this.rlTitle = rlTitle;
    this.tagRecyclerView = tagRecyclerView;
    this.vStatusBar = vStatusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. Adding the root happens below and
    // requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassifyBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // actionbar_back is checked first, so it is the one reported when several children are
      // missing.
      id = R.id.actionbar_back;
      ImageView actionbarBack = ViewBindings.findChildViewById(rootView, id);
      if (actionbarBack == null) {
        break missingId;
      }

      id = R.id.actionbar_title;
      MediumBoldTextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.classify_viewPager;
      SViewPager classifyViewPager = ViewBindings.findChildViewById(rootView, id);
      if (classifyViewPager == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tag_recycler_view;
      RecyclerView tagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      id = R.id.v_statusBar;
      View vStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six lookups succeed; any other root type
      // throws ClassCastException.
      return new ActivityClassifyBinding((RelativeLayout) rootView, actionbarBack, actionbarTitle,
          classifyViewPager, rlTitle, tagRecyclerView, vStatusBar);
    }
    // Every break leaves id set to the failed lookup's ID, so the thrown message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
