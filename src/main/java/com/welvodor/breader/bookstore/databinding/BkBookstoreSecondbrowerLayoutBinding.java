/*
 * Binds the bookstore second-browser layout: a RelativeLayout root with a PbWebViewLay and three
 * ViewStubs. bind looks each up in turn and returns a binding only when all four exist; either
 * inflate overload builds the tree first. The stubs are held uninflated, so their content is
 * created only when something calls inflate on them.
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

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.view.storecontrol.PbWebViewLay;

public final class BkBookstoreSecondbrowerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A ViewStub removes itself from its parent when inflated, so this field keeps pointing at the
   * stub, not the inflated content, and bind on this tree after inflation would no longer get a
   * ViewStub under this id.
   */
  @NonNull
  public final ViewStub adListInfoGuideLayout;

  @NonNull
  public final PbWebViewLay bookstoreSecondbrowserPullRefreshWebview;

  @NonNull
  public final ViewStub luckyPrizeBrowserBottom;

  @NonNull
  public final ViewStub luckyPrizeBrowserHead;

  private BkBookstoreSecondbrowerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewStub adListInfoGuideLayout,
      @NonNull PbWebViewLay bookstoreSecondbrowserPullRefreshWebview,
      @NonNull ViewStub luckyPrizeBrowserBottom, @NonNull ViewStub luckyPrizeBrowserHead) {
    this.rootView = rootView;
    this.adListInfoGuideLayout = adListInfoGuideLayout;
    this.bookstoreSecondbrowserPullRefreshWebview = bookstoreSecondbrowserPullRefreshWebview;
    this.luckyPrizeBrowserBottom = luckyPrizeBrowserBottom;
    this.luckyPrizeBrowserHead = luckyPrizeBrowserHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BkBookstoreSecondbrowerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BkBookstoreSecondbrowerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment follows below when requested and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bk_bookstore_secondbrower_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BkBookstoreSecondbrowerLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.ad_list_info_guide_layout;
      ViewStub adListInfoGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (adListInfoGuideLayout == null) {
        break missingId;
      }

      id = R.id.bookstore_secondbrowser_pull_refresh_webview;
      // PbWebViewLay comes from the bookstore view package; a different view class under this id
      // throws ClassCastException at this assignment.
      PbWebViewLay bookstoreSecondbrowserPullRefreshWebview = ViewBindings.findChildViewById(rootView, id);
      if (bookstoreSecondbrowserPullRefreshWebview == null) {
        break missingId;
      }

      id = R.id.lucky_prize_browser_bottom;
      ViewStub luckyPrizeBrowserBottom = ViewBindings.findChildViewById(rootView, id);
      if (luckyPrizeBrowserBottom == null) {
        break missingId;
      }

      id = R.id.lucky_prize_browser_head;
      ViewStub luckyPrizeBrowserHead = ViewBindings.findChildViewById(rootView, id);
      if (luckyPrizeBrowserHead == null) {
        break missingId;
      }

      // Reached only after all four ids were found, so every field of the new binding is non-null;
      // a root that is not a RelativeLayout still fails at this cast.
      return new BkBookstoreSecondbrowerLayoutBinding((RelativeLayout) rootView,
          adListInfoGuideLayout, bookstoreSecondbrowserPullRefreshWebview, luckyPrizeBrowserBottom,
          luckyPrizeBrowserHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
