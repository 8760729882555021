/*
 * Binds the second classify list banner layout: three ImageViews under a LinearLayout root, found
 * by id in bind. If any is missing, bind throws NullPointerException naming it; a root of another
 * type throws ClassCastException.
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

public final class ClassifyListBanner2LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner2Img;

  @NonNull
  public final ImageView banner2ImgLeft;

  @NonNull
  public final ImageView banner2ImgRight;

  private ClassifyListBanner2LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView banner2Img, @NonNull ImageView banner2ImgLeft,
      @NonNull ImageView banner2ImgRight) {
    this.rootView = rootView;
    this.banner2Img = banner2Img;
    this.banner2ImgLeft = banner2ImgLeft;
    this.banner2ImgRight = banner2ImgRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassifyListBanner2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassifyListBanner2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.classify_list_banner2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassifyListBanner2LayoutBinding bind(@NonNull View rootView) {
    int id;
    // The three images are searched in the order shown, with id set before each. If
    // banner2_img_left is missing, the break happens before banner2_img_right is searched, and the
    // message names banner2_img_left.
    missingId: {
      id = R.id.banner2_img;
      ImageView banner2Img = ViewBindings.findChildViewById(rootView, id);
      if (banner2Img == null) {
        break missingId;
      }

      id = R.id.banner2_img_left;
      ImageView banner2ImgLeft = ViewBindings.findChildViewById(rootView, id);
      if (banner2ImgLeft == null) {
        break missingId;
      }

      id = R.id.banner2_img_right;
      ImageView banner2ImgRight = ViewBindings.findChildViewById(rootView, id);
      if (banner2ImgRight == null) {
        break missingId;
      }

      return new ClassifyListBanner2LayoutBinding((LinearLayout) rootView, banner2Img,
          banner2ImgLeft, banner2ImgRight);
    }
    // id here is the first id that was not found, turned into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
