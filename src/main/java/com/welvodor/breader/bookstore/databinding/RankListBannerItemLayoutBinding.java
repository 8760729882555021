/*
 * Binds the rank_list_banner_item_layout item to a holder that exposes one banner ImageView and
 * the LinearLayout root. The root is reachable through both getRoot and listBannerLayout. inflate
 * builds the tree and passes it to bind, which looks up only iv_banner. If iv_banner is missing,
 * bind throws a NullPointerException naming that id.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class RankListBannerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  /**
   * This is the same object as rootView, because bind fills it with the root instead of looking it
   * up by id.
   */
  @NonNull
  public final LinearLayout listBannerLayout;

  private RankListBannerItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBanner, @NonNull LinearLayout listBannerLayout) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.listBannerLayout = listBannerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankListBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankListBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. The addView below attaches it by hand and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rank_list_banner_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankListBannerItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      // This cast runs only after iv_banner was found. A root that is not a LinearLayout then
      // throws ClassCastException rather than the missing-view error.
      LinearLayout listBannerLayout = (LinearLayout) rootView;

      return new RankListBannerItemLayoutBinding((LinearLayout) rootView, ivBanner,
          listBannerLayout);
    }
    // The only way to reach this line is a missing iv_banner, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
