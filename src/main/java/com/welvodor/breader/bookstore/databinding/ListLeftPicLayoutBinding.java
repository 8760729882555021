/*
 * Wraps an inflated list_left_pic_layout tree in an object whose public fields point straight at
 * its ten required child views, so callers read ivCover, tvAuthor and the rest without repeating
 * lookups. Both inflate overloads end in bind. bind searches the tree once, in a fixed order, and
 * either returns a fully populated binding or throws, naming the first id it could not find. The
 * layout's root must be a RelativeLayout, because bind casts it before construction and getRoot
 * hands that same object back.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class ListLeftPicLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final View leftPicDivide;

  @NonNull
  public final LinearLayout llTagLayout;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvClassify;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvPopularity;

  @NonNull
  public final TextView tvRecommendKey;

  @NonNull
  public final TextView tvThirdClassify;

  private ListLeftPicLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivLeftIcon, @NonNull View leftPicDivide,
      @NonNull LinearLayout llTagLayout, @NonNull TextView tvAuthor, @NonNull TextView tvClassify,
      @NonNull TextView tvIntro, @NonNull TextView tvPopularity,
      @NonNull TextView tvRecommendKey, @NonNull TextView tvThirdClassify) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivLeftIcon = ivLeftIcon;
    this.leftPicDivide = leftPicDivide;
    this.llTagLayout = llTagLayout;
    this.tvAuthor = tvAuthor;
    this.tvClassify = tvClassify;
    this.tvIntro = tvIntro;
    this.tvPopularity = tvPopularity;
    this.tvRecommendKey = tvRecommendKey;
    this.tvThirdClassify = tvThirdClassify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLeftPicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, so whoever adds the
    // view later must supply its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLeftPicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater returns the parent, not the inflated view,
    // when it attaches. Keeping it false hands bind the layout root, while a non-null parent still
    // supplies matching layout params. When an attach is requested, the addView call below does
    // it.
    View root = inflater.inflate(R.layout.list_left_pic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLeftPicLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in field order and stop at the first null. If both tv_author and tv_intro were
    // absent, the message would name only tv_author. ViewBindings.findChildViewById searches the
    // root's descendants, not the root itself.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_left_icon;
      ImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.left_pic_divide;
      View leftPicDivide = ViewBindings.findChildViewById(rootView, id);
      if (leftPicDivide == null) {
        break missingId;
      }

      id = R.id.ll_tag_layout;
      LinearLayout llTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTagLayout == null) {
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

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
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

      // Reached only when all ten lookups succeeded. The RelativeLayout cast comes last, so a root
      // of another type fails with ClassCastException only after every child was found.
      return new ListLeftPicLayoutBinding((RelativeLayout) rootView, ivCover, ivLeftIcon,
          leftPicDivide, llTagLayout, tvAuthor, tvClassify, tvIntro, tvPopularity, tvRecommendKey,
          tvThirdClassify);
    }
    // id always holds the value assigned just before the failing break, so it is definitely
    // assigned here. getResourceName turns it into a "package:id/name" string, for example one
    // ending in id/tv_intro.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
