/*
 * Binds the classify-and-rank screen layout: a RelativeLayout with a loading view, a ViewPager, a
 * scroll indicator, a search icon, a bar view and a ViewStub for an empty state. Both inflate
 * overloads end in bind, which looks up the six children by id in turn. It builds the binding only
 * when all of them are present; otherwise it throws with the resource name of the first missing
 * id. The custom loading and indicator types come from the common library package and are only
 * stored here.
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

public final class FragmentClassifyrankLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BKLoadingView bkLoadingView;

  @NonNull
  public final ViewPager classifyPager;

  @NonNull
  public final ScrollIndicatorView classifyTopIndicator;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final View viewBar;

  /**
   * Holds the ViewStub object itself. Inflating the stub swaps it out of the hierarchy for its
   * layout, and this field keeps pointing at the stub rather than at the inflated views.
   */
  @NonNull
  public final ViewStub viewstubEmptyLayout;

  private FragmentClassifyrankLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BKLoadingView bkLoadingView, @NonNull ViewPager classifyPager,
      @NonNull ScrollIndicatorView classifyTopIndicator, @NonNull ImageView ivSearch,
      @NonNull View viewBar, @NonNull ViewStub viewstubEmptyLayout) {
    this.rootView = rootView;
    this.bkLoadingView = bkLoadingView;
    this.classifyPager = classifyPager;
    this.classifyTopIndicator = classifyTopIndicator;
    this.ivSearch = ivSearch;
    this.viewBar = viewBar;
    this.viewstubEmptyLayout = viewstubEmptyLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassifyrankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassifyrankLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_classifyrank_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassifyrankLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // Stored as a plain View, so any widget type under this id is accepted. The typed lookups
      // around it throw ClassCastException if the found view has another class.
      id = R.id.view_Bar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      id = R.id.viewstub_empty_layout;
      ViewStub viewstubEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewstubEmptyLayout == null) {
        break missingId;
      }

      return new FragmentClassifyrankLayoutBinding((RelativeLayout) rootView, bkLoadingView,
          classifyPager, classifyTopIndicator, ivSearch, viewBar, viewstubEmptyLayout);
    }
    // Reached only through a break, after id was set to the id whose lookup returned null. For
    // example, a missing viewstub_empty_layout leaves id at R.id.viewstub_empty_layout, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
