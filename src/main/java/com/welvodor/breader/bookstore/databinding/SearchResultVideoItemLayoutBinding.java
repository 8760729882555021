/*
 * Wraps one inflated search-result item whose root is a LinearLayout and gives typed access to its
 * child views by id. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or hand an already-inflated view straight to bind. bind resolves the
 * children one at a time and calls the private constructor only after all of them are found. If
 * any id is absent it stops at that id and throws, so it never returns a partial binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;

/** Binding class for search_result_video_item_layout. */
public final class SearchResultVideoItemLayoutBinding implements ViewBinding {
  /**
   * The item's top-level view, returned by getRoot. bind casts the given view to LinearLayout as
   * its very first step, so a root of any other type fails with ClassCastException before any
   * child lookup runs.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView. bind assigns it from the root cast rather than from a
   * child lookup, so it can never be reported missing.
   */
  @Nullable public final LinearLayout bookinfoItemLayout;

  /**
   * This field and every later view field is marked nullable, but bind reaches the constructor
   * only after each lookup has returned non-null. Instances built through bind therefore never
   * carry a null here.
   */
  @Nullable public final TextView classifyBookHotCenter;

  @Nullable public final TextView classifyBookHotLeft;

  @Nullable public final TextView classifyBookHotRight;

  @Nullable public final ImageView classifyBookImgCenter;

  @Nullable public final ImageView classifyBookImgLeft;

  @Nullable public final ImageView classifyBookImgRight;

  @Nullable public final MediumBoldTextView classifyBookNameCenter;

  @Nullable public final MediumBoldTextView classifyBookNameLeft;

  @Nullable public final MediumBoldTextView classifyBookNameRight;

  @Nullable public final ImageView ivCover;

  @Nullable public final LinearLayout llResultRecommendTitle;

  @Nullable public final ImageView recommendBookImgCenter;

  @Nullable public final ImageView recommendBookImgLeft;

  @Nullable public final ImageView recommendBookImgRight;

  @Nullable public final MediumBoldTextView recommendBookNameCenter;

  @Nullable public final MediumBoldTextView recommendBookNameLeft;

  @Nullable public final MediumBoldTextView recommendBookNameRight;

  @Nullable public final LinearLayout recommendLay;

  @Nullable public final MediumBoldTextView recommendTitle;

  @Nullable public final ConstraintLayout searchAddLay;

  @Nullable public final LinearLayout searchClassify;

  @Nullable public final TextView searchClassifyContent;

  @Nullable public final ImageView searchClassifyImg;

  @Nullable public final LinearLayout searchClassifyMore;

  @Nullable public final MediumBoldTextView searchClassifyTitle;

  @Nullable public final MediumBoldTextView searchReadBook;

  @Nullable public final TextView tag;

  @Nullable public final TextView tvIntro;

  @Nullable public final MediumBoldTextView tvResultRecommendTitle;

  @Nullable public final MediumBoldTextView tvResultTip;

  @Nullable public final TextView tvScore;

  @Nullable public final TextView tvTag;

  @Nullable public final MediumBoldTextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already resolved every argument. The
   * constructor only stores references and makes no checks of its own.
   */
  private SearchResultVideoItemLayoutBinding(
      @NonNull LinearLayout rootView,
      @Nullable LinearLayout bookinfoItemLayout,
      @Nullable TextView classifyBookHotCenter,
      @Nullable TextView classifyBookHotLeft,
      @Nullable TextView classifyBookHotRight,
      @Nullable ImageView classifyBookImgCenter,
      @Nullable ImageView classifyBookImgLeft,
      @Nullable ImageView classifyBookImgRight,
      @Nullable MediumBoldTextView classifyBookNameCenter,
      @Nullable MediumBoldTextView classifyBookNameLeft,
      @Nullable MediumBoldTextView classifyBookNameRight,
      @Nullable ImageView ivCover,
      @Nullable LinearLayout llResultRecommendTitle,
      @Nullable ImageView recommendBookImgCenter,
      @Nullable ImageView recommendBookImgLeft,
      @Nullable ImageView recommendBookImgRight,
      @Nullable MediumBoldTextView recommendBookNameCenter,
      @Nullable MediumBoldTextView recommendBookNameLeft,
      @Nullable MediumBoldTextView recommendBookNameRight,
      @Nullable LinearLayout recommendLay,
      @Nullable MediumBoldTextView recommendTitle,
      @Nullable ConstraintLayout searchAddLay,
      @Nullable LinearLayout searchClassify,
      @Nullable TextView searchClassifyContent,
      @Nullable ImageView searchClassifyImg,
      @Nullable LinearLayout searchClassifyMore,
      @Nullable MediumBoldTextView searchClassifyTitle,
      @Nullable MediumBoldTextView searchReadBook,
      @Nullable TextView tag,
      @Nullable TextView tvIntro,
      @Nullable MediumBoldTextView tvResultRecommendTitle,
      @Nullable MediumBoldTextView tvResultTip,
      @Nullable TextView tvScore,
      @Nullable TextView tvTag,
      @Nullable MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.bookinfoItemLayout = bookinfoItemLayout;
    this.classifyBookHotCenter = classifyBookHotCenter;
    this.classifyBookHotLeft = classifyBookHotLeft;
    this.classifyBookHotRight = classifyBookHotRight;
    this.classifyBookImgCenter = classifyBookImgCenter;
    this.classifyBookImgLeft = classifyBookImgLeft;
    this.classifyBookImgRight = classifyBookImgRight;
    this.classifyBookNameCenter = classifyBookNameCenter;
    this.classifyBookNameLeft = classifyBookNameLeft;
    this.classifyBookNameRight = classifyBookNameRight;
    this.ivCover = ivCover;
    this.llResultRecommendTitle = llResultRecommendTitle;
    this.recommendBookImgCenter = recommendBookImgCenter;
    this.recommendBookImgLeft = recommendBookImgLeft;
    this.recommendBookImgRight = recommendBookImgRight;
    this.recommendBookNameCenter = recommendBookNameCenter;
    this.recommendBookNameLeft = recommendBookNameLeft;
    this.recommendBookNameRight = recommendBookNameRight;
    this.recommendLay = recommendLay;
    this.recommendTitle = recommendTitle;
    this.searchAddLay = searchAddLay;
    this.searchClassify = searchClassify;
    this.searchClassifyContent = searchClassifyContent;
    this.searchClassifyImg = searchClassifyImg;
    this.searchClassifyMore = searchClassifyMore;
    this.searchClassifyTitle = searchClassifyTitle;
    this.searchReadBook = searchReadBook;
    this.tag = tag;
    this.tvIntro = tvIntro;
    this.tvResultRecommendTitle = tvResultRecommendTitle;
    this.tvResultTip = tvResultTip;
    this.tvScore = tvScore;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout methods
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultVideoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root has no parent to build LayoutParams from, and the
    // root element's own layout size attributes take effect only once some parent supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultVideoItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Hands parent to the inflater but always with false. The inflater can then build LayoutParams
    // for the root from parent, while the insertion is left to the explicit addView below. Passing
    // attachToParent through instead would make inflate return the parent rather than the item
    // view.
    View root = inflater.inflate(R.layout.search_result_video_item_layout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The view is added before bind runs, so if a lookup then fails, the view stays
    // inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child in a fixed order. At every point, id holds the id of the lookup
   * being tried, which lets the single error path after the block name the exact view that was
   * absent.
   */
  @NonNull
  public static SearchResultVideoItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for missing views. Every failed lookup breaks out to
    // the code after it, and success returns from inside, so the code after the block runs only on
    // failure.
    missingId: {
      // Casts the root itself instead of searching for it, which is why this view needs no null
      // check.
      LinearLayout bookinfoItemLayout = (LinearLayout) rootView;

      // The order of these lookups decides which id is reported when several are absent: only the
      // first missing one in this sequence is named, and none after it is examined.
      id = R.id.classify_book_hot_center;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when no view carries the id. The generic result is cast to the
      // variable's type, so a view of the wrong class with this id fails with ClassCastException
      // instead of being reported as missing.
      TextView classifyBookHotCenter = ViewBindings.findChildViewById(rootView, id);
      if (classifyBookHotCenter == null) {
        break missingId;
      }

      id = R.id.classify_book_hot_left;
      TextView classifyBookHotLeft = ViewBindings.findChildViewById(rootView, id);
      if (classifyBookHotLeft == null) {
        break missingId;
      }

      // Example: if the two previous lookups succeed and this one returns null, id still equals
      // R.id.classify_book_hot_right at the break. The exception text then names
      // classify_book_hot_right.
      id = R.id.classify_book_hot_right;
      TextView classifyBookHotRight = ViewBindings.findChildViewById(rootView, id);
      if (classifyBookHotRight == null) {
        break missingId;
      }

      id = R.id.classify_book_img_center;
      ImageView classifyBookImgCenter = ViewBindings.findChildViewById(rootView, id);
      if (classifyBookImgCenter == null) {
        break missingId;
      }

      id = R.id.classify_book_img_left;
      ImageView classifyBookImgLeft = ViewBindings.findChildViewById(rootView, id);
      if (classifyBookImgLeft == null) {
        break missingId;
      }

      id = R.id.classify_book_img_right;
      ImageView classifyBookImgRight = ViewBindings.findChildViewById(rootView, id);
      if (classifyBookImgRight == null) {
        break missingId;
      }

      id = R.id.classify_book_name_center;
      MediumBoldTextView classifyBookNameCenter = ViewBindings.findChildViewById(rootView, id);
      if (classifyBookNameCenter == null) {
        break missingId;
      }

      id = R.id.classify_book_name_left;
      MediumBoldTextView classifyBookNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (classifyBookNameLeft == null) {
        break missingId;
      }

      id = R.id.classify_book_name_right;
      MediumBoldTextView classifyBookNameRight = ViewBindings.findChildViewById(rootView, id);
      if (classifyBookNameRight == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_result_recommend_title;
      LinearLayout llResultRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (llResultRecommendTitle == null) {
        break missingId;
      }

      id = R.id.recommend_book_img_center;
      ImageView recommendBookImgCenter = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookImgCenter == null) {
        break missingId;
      }

      id = R.id.recommend_book_img_left;
      ImageView recommendBookImgLeft = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookImgLeft == null) {
        break missingId;
      }

      id = R.id.recommend_book_img_right;
      ImageView recommendBookImgRight = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookImgRight == null) {
        break missingId;
      }

      id = R.id.recommend_book_name_center;
      MediumBoldTextView recommendBookNameCenter = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookNameCenter == null) {
        break missingId;
      }

      id = R.id.recommend_book_name_left;
      MediumBoldTextView recommendBookNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookNameLeft == null) {
        break missingId;
      }

      id = R.id.recommend_book_name_right;
      MediumBoldTextView recommendBookNameRight = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookNameRight == null) {
        break missingId;
      }

      id = R.id.recommend_lay;
      LinearLayout recommendLay = ViewBindings.findChildViewById(rootView, id);
      if (recommendLay == null) {
        break missingId;
      }

      id = R.id.recommend_title;
      MediumBoldTextView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      // The variable type fixes the required class, so the view with this id must be an androidx
      // ConstraintLayout for the assignment to succeed.
      id = R.id.search_add_lay;
      ConstraintLayout searchAddLay = ViewBindings.findChildViewById(rootView, id);
      if (searchAddLay == null) {
        break missingId;
      }

      id = R.id.search_classify;
      LinearLayout searchClassify = ViewBindings.findChildViewById(rootView, id);
      if (searchClassify == null) {
        break missingId;
      }

      id = R.id.search_classify_content;
      TextView searchClassifyContent = ViewBindings.findChildViewById(rootView, id);
      if (searchClassifyContent == null) {
        break missingId;
      }

      id = R.id.search_classify_img;
      ImageView searchClassifyImg = ViewBindings.findChildViewById(rootView, id);
      if (searchClassifyImg == null) {
        break missingId;
      }

      id = R.id.search_classify_more;
      LinearLayout searchClassifyMore = ViewBindings.findChildViewById(rootView, id);
      if (searchClassifyMore == null) {
        break missingId;
      }

      id = R.id.search_classify_title;
      MediumBoldTextView searchClassifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchClassifyTitle == null) {
        break missingId;
      }

      id = R.id.search_read_book;
      MediumBoldTextView searchReadBook = ViewBindings.findChildViewById(rootView, id);
      if (searchReadBook == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_result_recommend_title;
      MediumBoldTextView tvResultRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultRecommendTitle == null) {
        break missingId;
      }

      id = R.id.tv_result_tip;
      MediumBoldTextView tvResultTip = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTip == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. rootView is cast again here instead of
      // reusing bookinfoItemLayout, but both names refer to the same object.
      return new SearchResultVideoItemLayoutBinding((LinearLayout) rootView, bookinfoItemLayout,
          classifyBookHotCenter, classifyBookHotLeft, classifyBookHotRight, classifyBookImgCenter,
          classifyBookImgLeft, classifyBookImgRight, classifyBookNameCenter, classifyBookNameLeft,
          classifyBookNameRight, ivCover, llResultRecommendTitle, recommendBookImgCenter,
          recommendBookImgLeft, recommendBookImgRight, recommendBookNameCenter,
          recommendBookNameLeft, recommendBookNameRight, recommendLay, recommendTitle,
          searchAddLay, searchClassify, searchClassifyContent, searchClassifyImg,
          searchClassifyMore, searchClassifyTitle, searchReadBook, tag, tvIntro,
          tvResultRecommendTitle, tvResultTip, tvScore, tvTag, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the layout id's name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The resolved name is appended with concat, and the failure reaches callers as a
    // NullPointerException rather than an inflation error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
