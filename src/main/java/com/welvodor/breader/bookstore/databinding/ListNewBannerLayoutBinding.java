/*
 * Binds list_new_banner_layout, a LinearLayout root with one required BannerView child, exposed as
 * listBannerView. Callers either inflate or bind. bind returns the binding, or throws a
 * NullPointerException carrying the resource name of list_banner_view if the lookup fails.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.view.banner.BannerView;

public final class ListNewBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerView listBannerView;

  private ListNewBannerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BannerView listBannerView) {
    this.rootView = rootView;
    this.listBannerView = listBannerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListNewBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListNewBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than the parent, which is the view bind
    // expects. Attaching, when asked for, happens through addView.
    View root = inflater.inflate(R.layout.list_new_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListNewBannerLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.list_banner_view;
      // The generic lookup is checked against BannerView at this assignment. A view of another
      // class under this id therefore throws ClassCastException instead of being reported as
      // missing.
      BannerView listBannerView = ViewBindings.findChildViewById(rootView, id);
      if (listBannerView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after the banner view was found.
      return new ListNewBannerLayoutBinding((LinearLayout) rootView, listBannerView);
    }
    // id can only be list_banner_view here, since it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
