/*
 * Gives typed access to the image and two text views of one theme item layout. Both inflate
 * overloads build the view tree and hand it to bind, which finds each child by id in a fixed order
 * and returns a binding only when all three exist.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class ClassifyListThemeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView themeItemImg;

  @NonNull
  public final TextView themeItemTag;

  @NonNull
  public final TextView themeItemTitle;

  private ClassifyListThemeItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView themeItemImg, @NonNull TextView themeItemTag,
      @NonNull TextView themeItemTitle) {
    this.rootView = rootView;
    this.themeItemImg = themeItemImg;
    this.themeItemTag = themeItemTag;
    this.themeItemTitle = themeItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassifyListThemeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container to take layout params from; use the
    // three-argument overload when the eventual container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassifyListThemeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here stops the inflater from attaching the view itself, while a non-null
    // parent still supplies layout params; attachment then happens only through the addView call
    // below.
    View root = inflater.inflate(R.layout.classify_list_theme_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassifyListThemeItemLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.theme_item_img;
      ImageView themeItemImg = ViewBindings.findChildViewById(rootView, id);
      if (themeItemImg == null) {
        break missingId;
      }

      id = R.id.theme_item_tag;
      TextView themeItemTag = ViewBindings.findChildViewById(rootView, id);
      if (themeItemTag == null) {
        break missingId;
      }

      id = R.id.theme_item_title;
      TextView themeItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeItemTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here rather than the
      // missing-view error.
      return new ClassifyListThemeItemLayoutBinding((RelativeLayout) rootView, themeItemImg,
          themeItemTag, themeItemTitle);
    }
    // id keeps the last id tried: if the image is found but the tag is not, the message names
    // theme_item_tag and the title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
