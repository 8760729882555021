/*
 * Binds activity_rank_list_layout: a ScrollIndicatorView, a ViewPager and an empty-state ViewStub
 * inside a RelativeLayout root. inflate produces the tree and hands it to bind. bind finds the
 * three children by id in order and builds the binding, or throws NullPointerException naming the
 * first id it could not find.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.view.indicator.ScrollIndicatorView;

public final class ActivityRankListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the indicator view is held; the binding does not link it to viewPager, so any pairing of
   * the two is up to the caller.
   */
  @NonNull
  public final ScrollIndicatorView tabIndicator;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewStub viewstubEmptyLayout;

  private ActivityRankListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollIndicatorView tabIndicator, @NonNull ViewPager viewPager,
      @NonNull ViewStub viewstubEmptyLayout) {
    this.rootView = rootView;
    this.tabIndicator = tabIndicator;
    this.viewPager = viewPager;
    this.viewstubEmptyLayout = viewstubEmptyLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; the attach happens on the
    // next line.
    View root = inflater.inflate(R.layout.activity_rank_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankListLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Checked first, so a tree missing both this id and view_pager reports tab_indicator.
      id = R.id.tab_indicator;
      ScrollIndicatorView tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewstub_empty_layout;
      ViewStub viewstubEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewstubEmptyLayout == null) {
        break missingId;
      }

      // The cast comes only after all lookups succeed. A root of another ViewGroup type that holds
      // all three ids passes the checks and fails here with ClassCastException.
      return new ActivityRankListLayoutBinding((RelativeLayout) rootView, tabIndicator, viewPager,
          viewstubEmptyLayout);
    }
    // getResourceName converts the last assigned id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
