/*
 * Binds the book_list_banner_layout resource: a LinearLayout root with three ImageView fields and
 * three MediumBoldTextView fields named for left, center and right. Both inflate overloads end in
 * bind. bind looks up the six views by id and stops at the first absent one with a
 * NullPointerException naming it. Otherwise it builds a binding that holds all six views plus the
 * root and does not change afterwards.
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
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;

public final class BookListBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bookImgCenter;

  @NonNull
  public final ImageView bookImgLeft;

  @NonNull
  public final ImageView bookImgRight;

  @NonNull
  public final MediumBoldTextView bookNameCenter;

  @NonNull
  public final MediumBoldTextView bookNameLeft;

  @NonNull
  public final MediumBoldTextView bookNameRight;

  /**
   * Parameters come in bind's lookup order: images center, left, right, then names in the same
   * order. Swapping two arguments of the same type would still compile but would bind the wrong
   * views.
   */
  private BookListBannerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bookImgCenter, @NonNull ImageView bookImgLeft,
      @NonNull ImageView bookImgRight, @NonNull MediumBoldTextView bookNameCenter,
      @NonNull MediumBoldTextView bookNameLeft, @NonNull MediumBoldTextView bookNameRight) {
    this.rootView = rootView;
    this.bookImgCenter = bookImgCenter;
    this.bookImgLeft = bookImgLeft;
    this.bookImgRight = bookImgRight;
    this.bookNameCenter = bookNameCenter;
    this.bookNameLeft = bookNameLeft;
    this.bookNameRight = bookNameRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching happens below, and a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.book_list_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListBannerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // When several views are absent, the one reported is the first in the order center, left and
    // right image, then center, left and right name.
    missingId: {
      id = R.id.book_img_center;
      ImageView bookImgCenter = ViewBindings.findChildViewById(rootView, id);
      if (bookImgCenter == null) {
        break missingId;
      }

      id = R.id.book_img_left;
      ImageView bookImgLeft = ViewBindings.findChildViewById(rootView, id);
      if (bookImgLeft == null) {
        break missingId;
      }

      id = R.id.book_img_right;
      ImageView bookImgRight = ViewBindings.findChildViewById(rootView, id);
      if (bookImgRight == null) {
        break missingId;
      }

      id = R.id.book_name_center;
      MediumBoldTextView bookNameCenter = ViewBindings.findChildViewById(rootView, id);
      if (bookNameCenter == null) {
        break missingId;
      }

      id = R.id.book_name_left;
      MediumBoldTextView bookNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (bookNameLeft == null) {
        break missingId;
      }

      id = R.id.book_name_right;
      MediumBoldTextView bookNameRight = ViewBindings.findChildViewById(rootView, id);
      if (bookNameRight == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed; any other root type
      // throws ClassCastException here.
      return new BookListBannerLayoutBinding((LinearLayout) rootView, bookImgCenter, bookImgLeft,
          bookImgRight, bookNameCenter, bookNameLeft, bookNameRight);
    }
    // getResourceName gives the name for the failed id. For example, when the left name view is
    // absent, the message ends with id/book_name_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
