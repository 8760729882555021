/*
 * Binds list_classify_bookinfo_small_info, a RelativeLayout with seven looked-up children, to
 * typed final fields. Inflation goes through bind, which looks up the children in order, throws on
 * the first one absent, and then builds the instance. The listCommonBookinfoSmallInfo field is not
 * looked up: it is the root itself, so it and getRoot return the same object.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;

public final class ListClassifyBookinfoSmallInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * Holds a FrameLayout, not an ImageView.
   */
  @NonNull
  public final FrameLayout ivLayout;

  @NonNull
  public final ImageView ivRank;

  /**
   * The same reference as rootView; both point at the layout's root.
   */
  @NonNull
  public final RelativeLayout listCommonBookinfoSmallInfo;

  @NonNull
  public final TextView tvPopularity;

  @NonNull
  public final MediumBoldTextView tvRank;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final TextView tvType;

  private ListClassifyBookinfoSmallInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCover, @NonNull FrameLayout ivLayout, @NonNull ImageView ivRank,
      @NonNull RelativeLayout listCommonBookinfoSmallInfo, @NonNull TextView tvPopularity,
      @NonNull MediumBoldTextView tvRank, @NonNull MediumBoldTextView tvTitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivLayout = ivLayout;
    this.ivRank = ivRank;
    this.listCommonBookinfoSmallInfo = listCommonBookinfoSmallInfo;
    this.tvPopularity = tvPopularity;
    this.tvRank = tvRank;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListClassifyBookinfoSmallInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListClassifyBookinfoSmallInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root is the result passed to bind. The parent only lends
    // layout params.
    View root = inflater.inflate(R.layout.list_classify_bookinfo_small_info, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListClassifyBookinfoSmallInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_layout;
      FrameLayout ivLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivLayout == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      // The root is aliased by a cast instead of a lookup, so there is no null check. A root that
      // is not a RelativeLayout throws ClassCastException here, but only after the first three
      // lookups have succeeded, since an earlier miss breaks out first.
      RelativeLayout listCommonBookinfoSmallInfo = (RelativeLayout) rootView;

      id = R.id.tv_popularity;
      TextView tvPopularity = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularity == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      MediumBoldTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // This repeated cast cannot fail, since the same cast already passed above.
      return new ListClassifyBookinfoSmallInfoBinding((RelativeLayout) rootView, ivCover, ivLayout,
          ivRank, listCommonBookinfoSmallInfo, tvPopularity, tvRank, tvTitle, tvType);
    }
    // id names the failed lookup; for example, tv_rank when iv_cover, iv_layout, iv_rank and
    // tv_popularity all resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
