/*
 * Holds typed references to the views of the list_large_pic_layout layout, whose root is a
 * LinearLayout. The inflate overloads build the tree and pass its root to bind, which looks up
 * each child by ID in a fixed order and gives the results to the private constructor, or throws
 * naming the first ID it cannot find. Besides platform widgets it binds SafeImageView and
 * FontTextView from the common library, plus largePicDivide, held only as a plain View.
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
import com.welvodor.breader.commonlib.view.SafeImageView;
import com.welvodor.breader.commonlib.view.widget.FontTextView;

public final class ListLargePicLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SafeImageView ivCover;

  @NonNull
  public final SafeImageView ivLargeAuthorIcon;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies the lookup, but only View
   * methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View largePicDivide;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvClassify;

  @NonNull
  public final TextView tvPopularity;

  @NonNull
  public final TextView tvRecommendKey;

  @NonNull
  public final TextView tvThirdClassify;

  /**
   * Typed as FontTextView, so the view with the tv_title ID must be that class or a subclass, or
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final TextView tvTitleAssistant;

  private ListLargePicLayoutBinding(@NonNull LinearLayout rootView, @NonNull SafeImageView ivCover,
      @NonNull SafeImageView ivLargeAuthorIcon, @NonNull View largePicDivide,
      @NonNull TextView tvAuthor, @NonNull TextView tvClassify, @NonNull TextView tvPopularity,
      @NonNull TextView tvRecommendKey, @NonNull TextView tvThirdClassify,
      @NonNull FontTextView tvTitle, @NonNull TextView tvTitleAssistant) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivLargeAuthorIcon = ivLargeAuthorIcon;
    this.largePicDivide = largePicDivide;
    this.tvAuthor = tvAuthor;
    this.tvClassify = tvClassify;
    this.tvPopularity = tvPopularity;
    this.tvRecommendKey = tvRecommendKey;
    this.tvThirdClassify = tvThirdClassify;
    this.tvTitle = tvTitle;
    this.tvTitleAssistant = tvTitleAssistant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLargePicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLargePicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view below, so bind receives the new root and not
    // the parent that the inflater would return when attaching.
    View root = inflater.inflate(R.layout.list_large_pic_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All ten lookups must succeed before the root is cast to LinearLayout, so a root of another
   * type fails with a ClassCastException and not with the missing-view error.
   */
  @NonNull
  public static ListLargePicLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.iv_cover;
      SafeImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_large_author_icon;
      SafeImageView ivLargeAuthorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLargeAuthorIcon == null) {
        break missingId;
      }

      id = R.id.large_pic_divide;
      View largePicDivide = ViewBindings.findChildViewById(rootView, id);
      if (largePicDivide == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_classify;
      TextView tvClassify = ViewBindings.findChildViewById(rootView, id);
      if (tvClassify == null) {
        break missingId;
      }

      id = R.id.tv_popularity;
      TextView tvPopularity = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularity == null) {
        break missingId;
      }

      id = R.id.tv_recommend_key;
      TextView tvRecommendKey = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendKey == null) {
        break missingId;
      }

      id = R.id.tv_third_classify;
      TextView tvThirdClassify = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdClassify == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_assistant;
      TextView tvTitleAssistant = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAssistant == null) {
        break missingId;
      }

      // Views are passed in the constructor's parameter order. The six plain TextViews are
      // interchangeable to the compiler, so a reordering would bind the wrong views without any
      // error.
      return new ListLargePicLayoutBinding((LinearLayout) rootView, ivCover, ivLargeAuthorIcon,
          largePicDivide, tvAuthor, tvClassify, tvPopularity, tvRecommendKey, tvThirdClassify,
          tvTitle, tvTitleAssistant);
    }
    // id still holds the first ID that was not found, and getResourceName turns it into a readable
    // name of the form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
