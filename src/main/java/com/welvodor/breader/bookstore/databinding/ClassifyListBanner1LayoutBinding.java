/*
 * Binds the first classify list banner layout, a LinearLayout root with one required ImageView.
 * bind looks that image up by id, and inflate builds the tree and delegates to bind.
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

public final class ClassifyListBanner1LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner1Img;

  private ClassifyListBanner1LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView banner1Img) {
    this.rootView = rootView;
    this.banner1Img = banner1Img;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassifyListBanner1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassifyListBanner1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.classify_list_banner1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassifyListBanner1LayoutBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, id is always banner1_img when the block is left by break.
    missingId: {
      id = R.id.banner1_img;
      ImageView banner1Img = ViewBindings.findChildViewById(rootView, id);
      if (banner1Img == null) {
        break missingId;
      }

      return new ClassifyListBanner1LayoutBinding((LinearLayout) rootView, banner1Img);
    }
    // The error message carries the resource name of banner1_img, not its raw integer, so a layout
    // without that image is easy to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
