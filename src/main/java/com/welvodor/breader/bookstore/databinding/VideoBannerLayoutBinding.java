/*
 * Binds the video banner layout, whose one required child is the custom `VideoBannerView`.
 * `inflate` builds `R.layout.video_banner_layout` and `bind` finds that view under the
 * `RelativeLayout` root, storing both in a binding.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.view.banner.VideoBannerView;

public final class VideoBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VideoBannerView videoBannerView;

  private VideoBannerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoBannerView videoBannerView) {
    this.rootView = rootView;
    this.videoBannerView = videoBannerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against `parent` for layout params only; the `addView` below attaches, and needs a
    // non-null `parent` when `attachToParent` is true.
    View root = inflater.inflate(R.layout.video_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.video_banner_view;
      // `findChildViewById` is generic, so its result is cast to `VideoBannerView` on assignment;
      // a view with this ID but another type fails here with a `ClassCastException`.
      VideoBannerView videoBannerView = ViewBindings.findChildViewById(rootView, id);
      if (videoBannerView == null) {
        break missingId;
      }

      return new VideoBannerLayoutBinding((RelativeLayout) rootView, videoBannerView);
    }
    // The only way here is an absent `video_banner_view`, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
