/*
 * Binds the video banner item layout, which holds one required image. `inflate` builds
 * `R.layout.video_banner_item_layout` and `bind` finds `banner_item_image_view` under the
 * `RelativeLayout` root. It then returns a binding exposing both, or throws with the missing ID.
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

public final class VideoBannerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerItemImageView;

  private VideoBannerItemLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static VideoBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with `parent` so the root gets its layout params, then attaches by hand only when
    // asked; that path needs a non-null `parent`.
    View root = inflater.inflate(R.layout.video_banner_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBannerItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only failing path leaves `id` at `R.id.banner_item_image_view`, so the
    // error always names that view.
    missingId: {
      id = R.id.banner_item_image_view;
      ImageView bannerItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerItemImageView == null) {
        break missingId;
      }

      // A root that is not a `RelativeLayout` fails here with a `ClassCastException` instead of
      // the missing-view error.
      return new VideoBannerItemLayoutBinding((RelativeLayout) rootView, bannerItemImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
