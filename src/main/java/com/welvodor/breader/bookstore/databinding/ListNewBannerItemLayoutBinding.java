/*
 * Binds the list_new_banner_item_layout tree, whose RelativeLayout root holds one required
 * ImageView, exposed as bannerItemImageView. inflate builds the view and bind resolves that single
 * child. bind returns the binding, or throws a NullPointerException naming banner_item_image_view
 * when the child is absent.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class ListNewBannerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerItemImageView;

  private ListNewBannerItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bannerItemImageView) {
    this.rootView = rootView;
    this.bannerItemImageView = bannerItemImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListNewBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout width and height are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListNewBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root rather than the parent. Any requested
    // attach is done by addView below.
    View root = inflater.inflate(R.layout.list_new_banner_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListNewBannerItemLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.banner_item_image_view;
      ImageView bannerItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerItemImageView == null) {
        break missingId;
      }

      // The root is cast only after the image view is found, so a root that is not a
      // RelativeLayout surfaces as ClassCastException rather than as the missing-view error.
      return new ListNewBannerItemLayoutBinding((RelativeLayout) rootView, bannerItemImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
