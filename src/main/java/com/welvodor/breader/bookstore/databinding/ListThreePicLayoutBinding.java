/*
 * Binds the list_three_pic_layout resource to typed fields. inflate builds the view tree and
 * passes its root to bind, which finds each required descendant by id and hands them all to the
 * private constructor. The resulting object keeps direct references to the root LinearLayout and
 * twelve descendant views, so callers use fields instead of repeated id searches. If any required
 * view is absent, bind throws rather than returning a partly filled binding.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.view.widget.FontTextView;

public final class ListThreePicLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot and typed as the LinearLayout that
   * bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAuthorIcon;

  @NonNull
  public final ImageView ivCover1;

  @NonNull
  public final ImageView ivCover2;

  @NonNull
  public final ImageView ivCover3;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View threePicDivide;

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
   * bind requires the view under id tv_title to be a FontTextView; a view of another type under
   * that id fails with ClassCastException during the lookup.
   */
  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final TextView tvTitleAssistant;

  /**
   * Called only from bind after every lookup has returned non-null, so each field is non-null for
   * the life of the object.
   */
  private ListThreePicLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAuthorIcon,
      @NonNull ImageView ivCover1, @NonNull ImageView ivCover2, @NonNull ImageView ivCover3,
      @NonNull View threePicDivide, @NonNull TextView tvAuthor, @NonNull TextView tvClassify,
      @NonNull TextView tvPopularity, @NonNull TextView tvRecommendKey,
      @NonNull TextView tvThirdClassify, @NonNull FontTextView tvTitle,
      @NonNull TextView tvTitleAssistant) {
    this.rootView = rootView;
    this.ivAuthorIcon = ivAuthorIcon;
    this.ivCover1 = ivCover1;
    this.ivCover2 = ivCover2;
    this.ivCover3 = ivCover3;
    this.threePicDivide = threePicDivide;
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

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is left
   * unattached.
   */
  @NonNull
  public static ListThreePicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only to build the root's layout params, and attaching is
   * done afterwards with addView. When attachToParent is true the parent is dereferenced, so a
   * non-null parent is required in that case.
   */
  @NonNull
  public static ListThreePicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_three_pic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order and stops at the first one that is absent. The root is then cast
   * to LinearLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  public static ListThreePicLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves id naming the view just looked up.
      // For example, if iv_cover1 and iv_cover3 are both absent, the block breaks at iv_cover1 and
      // iv_cover3 is never checked.
      id = R.id.iv_author_icon;
      ImageView ivAuthorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorIcon == null) {
        break missingId;
      }

      id = R.id.iv_cover1;
      ImageView ivCover1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover1 == null) {
        break missingId;
      }

      id = R.id.iv_cover2;
      ImageView ivCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover2 == null) {
        break missingId;
      }

      id = R.id.iv_cover3;
      ImageView ivCover3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover3 == null) {
        break missingId;
      }

      id = R.id.three_pic_divide;
      View threePicDivide = ViewBindings.findChildViewById(rootView, id);
      if (threePicDivide == null) {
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

      // Reached only when all twelve lookups have succeeded.
      return new ListThreePicLayoutBinding((LinearLayout) rootView, ivAuthorIcon, ivCover1, ivCover2,
          ivCover3, threePicDivide, tvAuthor, tvClassify, tvPopularity, tvRecommendKey,
          tvThirdClassify, tvTitle, tvTitleAssistant);
    }
    // Turns the numeric id into its full resource name, in the package:id/entry form, so the
    // message names the view instead of giving an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is created on this path; the caller gets the exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
