/*
 * Binds the bookstore tab fragment layout: a RelativeLayout root with a top view, a
 * ScrollIndicatorView, a ViewPager, a bar view and two ViewStubs. bind fills the fields in
 * declaration order, but homeTabFragment is the root itself rather than a lookup, so only six ids
 * are searched and the first absent one is reported in a NullPointerException.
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

public final class BkBookstoreTabFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so any view type under fy_store_top is accepted without a cast
   * failure.
   */
  @NonNull
  public final View fyStoreTop;

  /**
   * Same object as getRoot(), set by casting the root in bind rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout homeTabFragment;

  @NonNull
  public final ScrollIndicatorView moretabIndicator;

  @NonNull
  public final ViewPager moretabViewPager;

  @NonNull
  public final View viewBar;

  /**
   * Both stubs must still be in the tree when bind runs; once inflated, a ViewStub leaves its
   * parent and the lookup in bind would not get a stub.
   */
  @NonNull
  public final ViewStub viewstubBookShelfLastRead;

  @NonNull
  public final ViewStub viewstubEmptyLayout;

  private BkBookstoreTabFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull View fyStoreTop, @NonNull RelativeLayout homeTabFragment,
      @NonNull ScrollIndicatorView moretabIndicator, @NonNull ViewPager moretabViewPager,
      @NonNull View viewBar, @NonNull ViewStub viewstubBookShelfLastRead,
      @NonNull ViewStub viewstubEmptyLayout) {
    this.rootView = rootView;
    this.fyStoreTop = fyStoreTop;
    this.homeTabFragment = homeTabFragment;
    this.moretabIndicator = moretabIndicator;
    this.moretabViewPager = moretabViewPager;
    this.viewBar = viewBar;
    this.viewstubBookShelfLastRead = viewstubBookShelfLastRead;
    this.viewstubEmptyLayout = viewstubEmptyLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BkBookstoreTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BkBookstoreTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens after inflation and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.bk_bookstore_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BkBookstoreTabFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.fy_store_top;
      View fyStoreTop = ViewBindings.findChildViewById(rootView, id);
      if (fyStoreTop == null) {
        break missingId;
      }

      // No lookup for this one: the root is cast directly, so a root that is not a RelativeLayout
      // throws ClassCastException here, before the indicator or pager are searched.
      RelativeLayout homeTabFragment = (RelativeLayout) rootView;

      id = R.id.moretab_indicator;
      ScrollIndicatorView moretabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (moretabIndicator == null) {
        break missingId;
      }

      // This class only finds the indicator and the pager; nothing here connects them to each
      // other.
      id = R.id.moretab_viewPager;
      ViewPager moretabViewPager = ViewBindings.findChildViewById(rootView, id);
      if (moretabViewPager == null) {
        break missingId;
      }

      id = R.id.view_Bar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      id = R.id.viewstub_book_shelf_last_read;
      ViewStub viewstubBookShelfLastRead = ViewBindings.findChildViewById(rootView, id);
      if (viewstubBookShelfLastRead == null) {
        break missingId;
      }

      id = R.id.viewstub_empty_layout;
      ViewStub viewstubEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewstubEmptyLayout == null) {
        break missingId;
      }

      return new BkBookstoreTabFragmentBinding((RelativeLayout) rootView, fyStoreTop,
          homeTabFragment, moretabIndicator, moretabViewPager, viewBar, viewstubBookShelfLastRead,
          viewstubEmptyLayout);
    }
    // Example: a layout missing view_Bar gets past fy_store_top, the root cast, the indicator and
    // the pager, then breaks, and the message ends in ":id/view_Bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
