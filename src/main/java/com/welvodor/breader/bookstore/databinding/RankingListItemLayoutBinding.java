/*
 * Binds ranking_list_item_layout, a RelativeLayout row holding a MediumBoldTextView book name, the
 * ranking_item_flag and ranking_item_img images, a Lottie animation view and a ranking_item_hot
 * text. Both inflate overloads lead to bind. bind needs all five child ids to resolve before it
 * builds the binding. The first missing id stops the lookups and raises a NullPointerException
 * that names it.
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

import com.airbnb.lottie.LottieAnimationView;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;

public final class RankingListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumBoldTextView rankingItemBookName;

  @NonNull
  public final ImageView rankingItemFlag;

  @NonNull
  public final LottieAnimationView rankingItemGif;

  @NonNull
  public final TextView rankingItemHot;

  @NonNull
  public final ImageView rankingItemImg;

  /**
   * This is the same object as rootView, since bind uses the root itself for it.
   */
  @NonNull
  public final RelativeLayout rankingItemLayout;

  private RankingListItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MediumBoldTextView rankingItemBookName, @NonNull ImageView rankingItemFlag,
      @NonNull LottieAnimationView rankingItemGif, @NonNull TextView rankingItemHot,
      @NonNull ImageView rankingItemImg, @NonNull RelativeLayout rankingItemLayout) {
    this.rootView = rootView;
    this.rankingItemBookName = rankingItemBookName;
    this.rankingItemFlag = rankingItemFlag;
    this.rankingItemGif = rankingItemGif;
    this.rankingItemHot = rankingItemHot;
    this.rankingItemImg = rankingItemImg;
    this.rankingItemLayout = rankingItemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent layout params; the caller adds
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the row's own root and the parent only supplies
    // layout params. The addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ranking_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingListItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first miss in this order. If ranking_item_gif is absent,
      // ranking_item_hot and ranking_item_img are never checked and the message names
      // ranking_item_gif.
      id = R.id.ranking_item_book_name;
      MediumBoldTextView rankingItemBookName = ViewBindings.findChildViewById(rootView, id);
      if (rankingItemBookName == null) {
        break missingId;
      }

      id = R.id.ranking_item_flag;
      ImageView rankingItemFlag = ViewBindings.findChildViewById(rootView, id);
      if (rankingItemFlag == null) {
        break missingId;
      }

      id = R.id.ranking_item_gif;
      // findChildViewById returns a generic type, so assigning it here casts implicitly. If the
      // view with this id is not a LottieAnimationView, the assignment throws ClassCastException
      // rather than the missing-view exception.
      LottieAnimationView rankingItemGif = ViewBindings.findChildViewById(rootView, id);
      if (rankingItemGif == null) {
        break missingId;
      }

      id = R.id.ranking_item_hot;
      TextView rankingItemHot = ViewBindings.findChildViewById(rootView, id);
      if (rankingItemHot == null) {
        break missingId;
      }

      id = R.id.ranking_item_img;
      ImageView rankingItemImg = ViewBindings.findChildViewById(rootView, id);
      if (rankingItemImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rankingItemLayout = (RelativeLayout) rootView;

      return new RankingListItemLayoutBinding((RelativeLayout) rootView, rankingItemBookName,
          rankingItemFlag, rankingItemGif, rankingItemHot, rankingItemImg, rankingItemLayout);
    }
    // The message takes the "package:type/entry" form from getResourceName, for example "Missing
    // required view with ID: <package>:id/ranking_item_img".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
