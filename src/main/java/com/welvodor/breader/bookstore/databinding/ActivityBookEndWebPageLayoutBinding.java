/*
 * Binds a layout whose root is a LinearLayout holding a web view container and a row of navigation
 * views. inflate builds the tree and passes it to bind. bind requires all five children and throws
 * on the first one absent, so a returned binding has every field set.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.view.storecontrol.PbWebViewLay;
import com.welvodor.breader.commonlib.view.SafeImageView;

public final class ActivityBookEndWebPageLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, unlike the RelativeLayout roots of the other bindings here, and getRoot
   * returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PbWebViewLay bookEndWebView;

  @NonNull
  public final SafeImageView nvaBack;

  @NonNull
  public final TextView nvaBookshelf;

  @NonNull
  public final TextView nvaBookstore;

  /**
   * Found by lookup beneath the root, so it is a separate view from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout nvaLayout;

  private ActivityBookEndWebPageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PbWebViewLay bookEndWebView, @NonNull SafeImageView nvaBack,
      @NonNull TextView nvaBookshelf, @NonNull TextView nvaBookstore,
      @NonNull LinearLayout nvaLayout) {
    this.rootView = rootView;
    this.bookEndWebView = bookEndWebView;
    this.nvaBack = nvaBack;
    this.nvaBookshelf = nvaBookshelf;
    this.nvaBookstore = nvaBookstore;
    this.nvaLayout = nvaLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookEndWebPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookEndWebPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation. Attaching is done separately below and
    // requires a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_book_end_web_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookEndWebPageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.book_end_web_view;
      // PbWebViewLay is taken as its own type, so a different view under this ID fails with
      // ClassCastException at this assignment.
      PbWebViewLay bookEndWebView = ViewBindings.findChildViewById(rootView, id);
      if (bookEndWebView == null) {
        break missingId;
      }

      id = R.id.nva_back;
      SafeImageView nvaBack = ViewBindings.findChildViewById(rootView, id);
      if (nvaBack == null) {
        break missingId;
      }

      id = R.id.nva_bookshelf;
      TextView nvaBookshelf = ViewBindings.findChildViewById(rootView, id);
      if (nvaBookshelf == null) {
        break missingId;
      }

      id = R.id.nva_bookstore;
      TextView nvaBookstore = ViewBindings.findChildViewById(rootView, id);
      if (nvaBookstore == null) {
        break missingId;
      }

      id = R.id.nva_layout;
      LinearLayout nvaLayout = ViewBindings.findChildViewById(rootView, id);
      if (nvaLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all five children have been found.
      return new ActivityBookEndWebPageLayoutBinding((LinearLayout) rootView, bookEndWebView,
          nvaBack, nvaBookshelf, nvaBookstore, nvaLayout);
    }
    // break left id at the failing lookup's ID, so the message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
