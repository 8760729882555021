/*
 * Binds the list_item_book_end_video_play layout to typed view references. inflate builds the view
 * tree and hands its root to bind. bind looks up twenty-three child views by ID under that root
 * and passes them, with the root cast to RelativeLayout, to the private constructor. The resulting
 * object only holds those references and offers the root through getRoot. There is no other shared
 * state, and the only required order is inflate or an existing view, then bind.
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
import com.welvodor.breader.bookstore.video.BookEndVideoDetailPlayer;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;

/**
 * Objects are made only through bind, since the constructor is private, so every public field is
 * non-null once an instance exists.
 */
public final class ListItemBookEndVideoPlayBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the public fields cover only children; its
   * RelativeLayout type matches the cast bind applies to the root it receives.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnEndReadBookNow;

  @NonNull
  public final TextView category;

  @NonNull
  public final ImageView ivBookInfoCover;

  @NonNull
  public final ImageView ivEndBookInfoCover;

  @NonNull
  public final ImageView ivFingerRight;

  @NonNull
  public final ImageView ivVideoPlayClear;

  @NonNull
  public final ImageView like;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final RelativeLayout llEndBookInfo;

  @NonNull
  public final LinearLayout llPlayClearTip;

  @NonNull
  public final RelativeLayout rlBookInfo;

  /**
   * Declared as MediumBoldTextView, so the view carrying tag1 in the layout must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView tag1;

  @NonNull
  public final TextView tag2;

  @NonNull
  public final TextView tvAddShelf;

  @NonNull
  public final LinearLayout tvAddShelfLay;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookHot;

  @NonNull
  public final TextView tvBookType;

  @NonNull
  public final TextView tvClickPlayAgain;

  @NonNull
  public final TextView tvEndVideoBookTitle;

  @NonNull
  public final TextView tvVideoBookDesc;

  @NonNull
  public final MediumBoldTextView tvVideoBookTitle;

  /**
   * Same type rule as tag1: the view carrying video_player must be a BookEndVideoDetailPlayer or
   * the lookup in bind fails with ClassCastException instead of returning null.
   */
  @NonNull
  public final BookEndVideoDetailPlayer videoPlayer;

  /**
   * Only stores its arguments, with no checks of its own; the argument order here must match the
   * constructor call at the end of bind position for position, since many neighbours share the
   * same type and a swap would still compile.
   */
  private ListItemBookEndVideoPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnEndReadBookNow, @NonNull TextView category,
      @NonNull ImageView ivBookInfoCover, @NonNull ImageView ivEndBookInfoCover,
      @NonNull ImageView ivFingerRight, @NonNull ImageView ivVideoPlayClear,
      @NonNull ImageView like, @NonNull TextView likeNum, @NonNull RelativeLayout llEndBookInfo,
      @NonNull LinearLayout llPlayClearTip, @NonNull RelativeLayout rlBookInfo,
      @NonNull MediumBoldTextView tag1, @NonNull TextView tag2, @NonNull TextView tvAddShelf,
      @NonNull LinearLayout tvAddShelfLay, @NonNull TextView tvBookAuthor,
      @NonNull TextView tvBookHot, @NonNull TextView tvBookType, @NonNull TextView tvClickPlayAgain,
      @NonNull TextView tvEndVideoBookTitle, @NonNull TextView tvVideoBookDesc,
      @NonNull MediumBoldTextView tvVideoBookTitle, @NonNull BookEndVideoDetailPlayer videoPlayer) {
    this.rootView = rootView;
    this.btnEndReadBookNow = btnEndReadBookNow;
    this.category = category;
    this.ivBookInfoCover = ivBookInfoCover;
    this.ivEndBookInfoCover = ivEndBookInfoCover;
    this.ivFingerRight = ivFingerRight;
    this.ivVideoPlayClear = ivVideoPlayClear;
    this.like = like;
    this.likeNum = likeNum;
    this.llEndBookInfo = llEndBookInfo;
    this.llPlayClearTip = llPlayClearTip;
    this.rlBookInfo = rlBookInfo;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tvAddShelf = tvAddShelf;
    this.tvAddShelfLay = tvAddShelfLay;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookHot = tvBookHot;
    this.tvBookType = tvBookType;
    this.tvClickPlayAgain = tvClickPlayAgain;
    this.tvEndVideoBookTitle = tvEndVideoBookTitle;
    this.tvVideoBookDesc = tvVideoBookDesc;
    this.tvVideoBookTitle = tvVideoBookTitle;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers get the concrete root without
   * a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater turns none of the root's layout_ attributes into
   * LayoutParams; the caller attaches the view later.
   */
  @NonNull
  public static ListItemBookEndVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets LayoutInflater build LayoutParams suited to that container, while the
   * false flag keeps inflation itself from attaching the view.
   */
  @NonNull
  public static ListItemBookEndVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_book_end_video_play, parent, false);
    // Attaching is done by addView only when asked, so attachToParent true needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required ID under rootView in a fixed order and reports only the first one that is
   * absent.
   */
  @NonNull
  public static ListItemBookEndVideoPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves this labeled block with id still holding the ID whose lookup returned null;
    // falling through to the return means all twenty-three lookups succeeded.
    missingId: {
      // id is set before each lookup so the failure path can name the right view: if
      // btn_end_read_book_now is found but category is not, the second break leaves id equal to
      // R.id.category.
      id = R.id.btn_end_read_book_now;
      // The generic return type is inferred from the local's declared class, so a view with this
      // ID but another class throws ClassCastException rather than yielding null.
      TextView btnEndReadBookNow = ViewBindings.findChildViewById(rootView, id);
      if (btnEndReadBookNow == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.iv_book_info_cover;
      ImageView ivBookInfoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookInfoCover == null) {
        break missingId;
      }

      id = R.id.iv_end_book_info_cover;
      ImageView ivEndBookInfoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivEndBookInfoCover == null) {
        break missingId;
      }

      id = R.id.iv_finger_right;
      ImageView ivFingerRight = ViewBindings.findChildViewById(rootView, id);
      if (ivFingerRight == null) {
        break missingId;
      }

      id = R.id.iv_video_play_clear;
      ImageView ivVideoPlayClear = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlayClear == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.like_num;
      TextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.ll_end_book_info;
      RelativeLayout llEndBookInfo = ViewBindings.findChildViewById(rootView, id);
      if (llEndBookInfo == null) {
        break missingId;
      }

      id = R.id.ll_play_clear_tip;
      LinearLayout llPlayClearTip = ViewBindings.findChildViewById(rootView, id);
      if (llPlayClearTip == null) {
        break missingId;
      }

      id = R.id.rl_book_info;
      RelativeLayout rlBookInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlBookInfo == null) {
        break missingId;
      }

      id = R.id.tag1;
      MediumBoldTextView tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tag2;
      TextView tag2 = ViewBindings.findChildViewById(rootView, id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.tv_add_shelf;
      TextView tvAddShelf = ViewBindings.findChildViewById(rootView, id);
      if (tvAddShelf == null) {
        break missingId;
      }

      id = R.id.tv_add_shelf_lay;
      LinearLayout tvAddShelfLay = ViewBindings.findChildViewById(rootView, id);
      if (tvAddShelfLay == null) {
        break missingId;
      }

      id = R.id.tv_book_author;
      TextView tvBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_hot;
      TextView tvBookHot = ViewBindings.findChildViewById(rootView, id);
      if (tvBookHot == null) {
        break missingId;
      }

      id = R.id.tv_book_type;
      TextView tvBookType = ViewBindings.findChildViewById(rootView, id);
      if (tvBookType == null) {
        break missingId;
      }

      id = R.id.tv_click_play_again;
      TextView tvClickPlayAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvClickPlayAgain == null) {
        break missingId;
      }

      id = R.id.tv_end_video_book_title;
      TextView tvEndVideoBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndVideoBookTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_book_desc;
      TextView tvVideoBookDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoBookDesc == null) {
        break missingId;
      }

      id = R.id.tv_video_book_title;
      MediumBoldTextView tvVideoBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoBookTitle == null) {
        break missingId;
      }

      id = R.id.video_player;
      BookEndVideoDetailPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; a root of any other class
      // fails here even when every child was found.
      return new ListItemBookEndVideoPlayBinding((RelativeLayout) rootView, btnEndReadBookNow,
          category, ivBookInfoCover, ivEndBookInfoCover, ivFingerRight, ivVideoPlayClear, like,
          likeNum, llEndBookInfo, llPlayClearTip, rlBookInfo, tag1, tag2, tvAddShelf, tvAddShelfLay,
          tvBookAuthor, tvBookHot, tvBookType, tvClickPlayAgain, tvEndVideoBookTitle,
          tvVideoBookDesc, tvVideoBookTitle, videoPlayer);
    }
    // getResourceName turns the saved integer into a name of the form package:id/entry, so a
    // missing tv_book_type is reported by name rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException is the only failure signal, and it comes at bind time instead of
    // as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
