/*
 * Binds the discover tab layout. Its LinearLayout root holds a refreshable web view area with
 * loading, progress and error/reload views, three LinearLayouts for classify, event and ranking, a
 * divider and an ad ViewStub. Both inflate overloads funnel into bind, which resolves fifteen
 * children by id, one after another, and only then builds the binding through the private
 * constructor. If any lookup comes back null, bind stops there and throws naming that id, so no
 * partly filled binding is returned.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDiscoverTabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bookstoreDiscoveryCommomLl;

  @NonNull
  public final SmartRefreshLayout bookstoreDiscoveryRefresh;

  /**
   * Found by id like the others, so it is whichever WebView carries this id anywhere below the
   * root, not necessarily a direct child.
   */
  @NonNull
  public final WebView bookstoreDiscoveryWebview;

  @NonNull
  public final RelativeLayout discoveryErrorLayout;

  @NonNull
  public final View dividerRanking;

  @NonNull
  public final LinearLayout llClassify;

  @NonNull
  public final LinearLayout llEvent;

  @NonNull
  public final LinearLayout llRanking;

  @NonNull
  public final ProgressBar pbwebviewTitlePb;

  /**
   * Refers to the stub object. Once the stub is inflated it leaves the view tree, and this field
   * does not follow to the views that replace it.
   */
  @NonNull
  public final ViewStub viewstubDiscoverAd;

  @NonNull
  public final ImageView webviewLoadingIv;

  @NonNull
  public final LinearLayout webviewLoadingLayout;

  @NonNull
  public final TextView webviewLoadingTv;

  @NonNull
  public final FrameLayout webviewParent;

  @NonNull
  public final TextView webviewReloadBtn;

  /**
   * Takes views that are already resolved and non-null. Only bind calls it, after all fifteen
   * lookups succeed, so each public field is set once and is never null.
   */
  private FragmentDiscoverTabLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bookstoreDiscoveryCommomLl,
      @NonNull SmartRefreshLayout bookstoreDiscoveryRefresh,
      @NonNull WebView bookstoreDiscoveryWebview, @NonNull RelativeLayout discoveryErrorLayout,
      @NonNull View dividerRanking, @NonNull LinearLayout llClassify,
      @NonNull LinearLayout llEvent, @NonNull LinearLayout llRanking,
      @NonNull ProgressBar pbwebviewTitlePb, @NonNull ViewStub viewstubDiscoverAd,
      @NonNull ImageView webviewLoadingIv, @NonNull LinearLayout webviewLoadingLayout,
      @NonNull TextView webviewLoadingTv, @NonNull FrameLayout webviewParent,
      @NonNull TextView webviewReloadBtn) {
    this.rootView = rootView;
    this.bookstoreDiscoveryCommomLl = bookstoreDiscoveryCommomLl;
    this.bookstoreDiscoveryRefresh = bookstoreDiscoveryRefresh;
    this.bookstoreDiscoveryWebview = bookstoreDiscoveryWebview;
    this.discoveryErrorLayout = discoveryErrorLayout;
    this.dividerRanking = dividerRanking;
    this.llClassify = llClassify;
    this.llEvent = llEvent;
    this.llRanking = llRanking;
    this.pbwebviewTitlePb = pbwebviewTitlePb;
    this.viewstubDiscoverAd = viewstubDiscoverAd;
    this.webviewLoadingIv = webviewLoadingIv;
    this.webviewLoadingLayout = webviewLoadingLayout;
    this.webviewLoadingTv = webviewLoadingTv;
    this.webviewParent = webviewParent;
    this.webviewReloadBtn = webviewReloadBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still shapes the root's layout
    // params. The addView below attaches only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_discover_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order, so when several views are absent the message reports the
    // earliest. For example, a layout lacking both ll_event and webview_parent yields an error for
    // ll_event, because bind breaks out right after id was set to it.
    missingId: {
      id = R.id.bookstore_discovery_commom_ll;
      LinearLayout bookstoreDiscoveryCommomLl = ViewBindings.findChildViewById(rootView, id);
      if (bookstoreDiscoveryCommomLl == null) {
        break missingId;
      }

      id = R.id.bookstore_discovery_refresh;
      SmartRefreshLayout bookstoreDiscoveryRefresh = ViewBindings.findChildViewById(rootView, id);
      if (bookstoreDiscoveryRefresh == null) {
        break missingId;
      }

      id = R.id.bookstore_discovery_webview;
      // findChildViewById returns null for a missing id rather than throwing, which is what lets
      // each check here break out to the shared error path.
      WebView bookstoreDiscoveryWebview = ViewBindings.findChildViewById(rootView, id);
      if (bookstoreDiscoveryWebview == null) {
        break missingId;
      }

      id = R.id.discovery_error_layout;
      RelativeLayout discoveryErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (discoveryErrorLayout == null) {
        break missingId;
      }

      id = R.id.divider_ranking;
      View dividerRanking = ViewBindings.findChildViewById(rootView, id);
      if (dividerRanking == null) {
        break missingId;
      }

      id = R.id.ll_classify;
      LinearLayout llClassify = ViewBindings.findChildViewById(rootView, id);
      if (llClassify == null) {
        break missingId;
      }

      id = R.id.ll_event;
      LinearLayout llEvent = ViewBindings.findChildViewById(rootView, id);
      if (llEvent == null) {
        break missingId;
      }

      id = R.id.ll_ranking;
      LinearLayout llRanking = ViewBindings.findChildViewById(rootView, id);
      if (llRanking == null) {
        break missingId;
      }

      id = R.id.pbwebview_title_pb;
      ProgressBar pbwebviewTitlePb = ViewBindings.findChildViewById(rootView, id);
      if (pbwebviewTitlePb == null) {
        break missingId;
      }

      id = R.id.viewstub_discover_ad;
      ViewStub viewstubDiscoverAd = ViewBindings.findChildViewById(rootView, id);
      if (viewstubDiscoverAd == null) {
        break missingId;
      }

      id = R.id.webview_loading_iv;
      ImageView webviewLoadingIv = ViewBindings.findChildViewById(rootView, id);
      if (webviewLoadingIv == null) {
        break missingId;
      }

      id = R.id.webview_loading_layout;
      LinearLayout webviewLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (webviewLoadingLayout == null) {
        break missingId;
      }

      id = R.id.webview_loading_tv;
      TextView webviewLoadingTv = ViewBindings.findChildViewById(rootView, id);
      if (webviewLoadingTv == null) {
        break missingId;
      }

      id = R.id.webview_parent;
      FrameLayout webviewParent = ViewBindings.findChildViewById(rootView, id);
      if (webviewParent == null) {
        break missingId;
      }

      // Last lookup; getting past it means all fifteen views were found.
      id = R.id.webview_reload_btn;
      TextView webviewReloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (webviewReloadBtn == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens last and throws ClassCastException if the root is
      // any other type.
      return new FragmentDiscoverTabLayoutBinding((LinearLayout) rootView,
          bookstoreDiscoveryCommomLl, bookstoreDiscoveryRefresh, bookstoreDiscoveryWebview,
          discoveryErrorLayout, dividerRanking, llClassify, llEvent, llRanking, pbwebviewTitlePb,
          viewstubDiscoverAd, webviewLoadingIv, webviewLoadingLayout, webviewLoadingTv,
          webviewParent, webviewReloadBtn);
    }
    // getResourceName converts the int id into a package:id/name string for the message. This line
    // runs only after a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
