/*
 * Binds the views of the activity_classifyrank_layout resource to typed, final fields. inflate
 * turns the layout into a view tree and hands its root to bind. bind finds eight children by id
 * and passes them to the private constructor. A caller may also skip inflation and call bind on a
 * tree it already holds, as long as the root is a RelativeLayout containing every one of those
 * ids. Once built, the object only holds references and never looks views up again, so every field
 * stays fixed for its lifetime.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.view.indicator.ScrollIndicatorView;
import com.welvodor.breader.commonlib.view.widget.BKLoadingView;

public final class ActivityClassifyrankLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionbarBack;

  @NonNull
  public final BKLoadingView bkLoadingView;

  @NonNull
  public final ViewPager classifyPager;

  @NonNull
  public final ScrollIndicatorView classifyTopIndicator;

  @NonNull
  public final RelativeLayout classifyTopLayout;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout tabLayout;

  /**
   * Holds the stub itself. ViewStub.inflate replaces the stub in its parent, and this final field
   * keeps pointing at the stub object after that.
   */
  @NonNull
  public final ViewStub viewstubEmptyLayout;

  private ActivityClassifyrankLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionbarBack, @NonNull BKLoadingView bkLoadingView,
      @NonNull ViewPager classifyPager, @NonNull ScrollIndicatorView classifyTopIndicator,
      @NonNull RelativeLayout classifyTopLayout, @NonNull ImageView ivSearch,
      @NonNull RelativeLayout tabLayout, @NonNull ViewStub viewstubEmptyLayout) {
    this.rootView = rootView;
    this.actionbarBack = actionbarBack;
    this.bkLoadingView = bkLoadingView;
    this.classifyPager = classifyPager;
    this.classifyTopIndicator = classifyTopIndicator;
    this.classifyTopLayout = classifyTopLayout;
    this.ivSearch = ivSearch;
    this.tabLayout = tabLayout;
    this.viewstubEmptyLayout = viewstubEmptyLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassifyrankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no container, the root gets no parent-derived
    // layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassifyrankLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. attachToRoot
    // is always false here; attaching, if requested, happens on the next line. A true
    // attachToParent therefore needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_classifyrank_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityClassifyrankLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found. For example, if bk_loading_view is absent, id keeps R.id.bk_loading_view and the
      // exception names that entry.
      id = R.id.actionbar_back;
      ImageView actionbarBack = ViewBindings.findChildViewById(rootView, id);
      if (actionbarBack == null) {
        break missingId;
      }

      id = R.id.bk_loading_view;
      BKLoadingView bkLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (bkLoadingView == null) {
        break missingId;
      }

      id = R.id.classify_pager;
      ViewPager classifyPager = ViewBindings.findChildViewById(rootView, id);
      if (classifyPager == null) {
        break missingId;
      }

      id = R.id.classify_top_indicator;
      ScrollIndicatorView classifyTopIndicator = ViewBindings.findChildViewById(rootView, id);
      if (classifyTopIndicator == null) {
        break missingId;
      }

      id = R.id.classify_top_layout;
      RelativeLayout classifyTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (classifyTopLayout == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      RelativeLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewstub_empty_layout;
      ViewStub viewstubEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewstubEmptyLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast throws ClassCastException
      // if the given root is not a RelativeLayout.
      return new ActivityClassifyrankLayoutBinding((RelativeLayout) rootView, actionbarBack,
          bkLoadingView, classifyPager, classifyTopIndicator, classifyTopLayout, ivSearch,
          tabLayout, viewstubEmptyLayout);
    }
    // getResourceName turns the failed int id into its full package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
