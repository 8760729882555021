/*
 * Binds list_new_recomment_layout: a LinearLayout root holding an unnumbered title, a refresh icon
 * with its layout, and five numbered slots, each made of a container, a cover and text views. bind
 * looks up all 27 required children in one pass and hands them to the private constructor, so a
 * binding exists only when the whole tree is present. The slots are not uniform. Slot 4 uses a
 * RelativeLayout plus author and intro text instead of a subtitle and tag, and slot 5 has a
 * subtitle but no tag, so slot-by-slot handling cannot treat 4 and 5 like 1 to 3.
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
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;

public final class ListNewRecommentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivCover1 to ivCover5 give one cover per slot, numbered like the rlView container of the same
   * slot.
   */
  @NonNull
  public final ImageView ivCover1;

  @NonNull
  public final ImageView ivCover2;

  @NonNull
  public final ImageView ivCover3;

  @NonNull
  public final ImageView ivCover4;

  @NonNull
  public final ImageView ivCover5;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final LinearLayout rlView1;

  @NonNull
  public final LinearLayout rlView2;

  @NonNull
  public final LinearLayout rlView3;

  /**
   * rlView4 is the only slot container typed RelativeLayout; the other four are LinearLayout.
   * Changing the element type for slot 4 means changing this field, the constructor parameter and
   * the lookup together.
   */
  @NonNull
  public final RelativeLayout rlView4;

  @NonNull
  public final LinearLayout rlView5;

  /**
   * tvAuthor4 and tvIntro4 exist only for slot 4; no other slot has author or intro fields.
   */
  @NonNull
  public final TextView tvAuthor4;

  @NonNull
  public final TextView tvIntro4;

  /**
   * Subtitles exist for slots 1, 2, 3 and 5; there is no tvSubTitle4.
   */
  @NonNull
  public final TextView tvSubTitle1;

  @NonNull
  public final TextView tvSubTitle2;

  @NonNull
  public final TextView tvSubTitle3;

  @NonNull
  public final TextView tvSubTitle5;

  /**
   * Tags exist only for slots 1 to 3.
   */
  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  /**
   * The only MediumBoldTextView in the binding. It is distinct from the numbered per-slot titles
   * tvTitle1 to tvTitle5.
   */
  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvTitle5;

  /**
   * Many parameters share the TextView type, so swapping two of them still compiles but wires the
   * wrong view. The order here and in bind's constructor call must match field for field.
   */
  private ListNewRecommentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCover1, @NonNull ImageView ivCover2, @NonNull ImageView ivCover3,
      @NonNull ImageView ivCover4, @NonNull ImageView ivCover5, @NonNull ImageView ivRefresh,
      @NonNull LinearLayout refreshLayout, @NonNull LinearLayout rlView1,
      @NonNull LinearLayout rlView2, @NonNull LinearLayout rlView3,
      @NonNull RelativeLayout rlView4, @NonNull LinearLayout rlView5, @NonNull TextView tvAuthor4,
      @NonNull TextView tvIntro4, @NonNull TextView tvSubTitle1, @NonNull TextView tvSubTitle2,
      @NonNull TextView tvSubTitle3, @NonNull TextView tvSubTitle5, @NonNull TextView tvTag1,
      @NonNull TextView tvTag2, @NonNull TextView tvTag3, @NonNull MediumBoldTextView tvTitle,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull TextView tvTitle3,
      @NonNull TextView tvTitle4, @NonNull TextView tvTitle5) {
    this.rootView = rootView;
    this.ivCover1 = ivCover1;
    this.ivCover2 = ivCover2;
    this.ivCover3 = ivCover3;
    this.ivCover4 = ivCover4;
    this.ivCover5 = ivCover5;
    this.ivRefresh = ivRefresh;
    this.refreshLayout = refreshLayout;
    this.rlView1 = rlView1;
    this.rlView2 = rlView2;
    this.rlView3 = rlView3;
    this.rlView4 = rlView4;
    this.rlView5 = rlView5;
    this.tvAuthor4 = tvAuthor4;
    this.tvIntro4 = tvIntro4;
    this.tvSubTitle1 = tvSubTitle1;
    this.tvSubTitle2 = tvSubTitle2;
    this.tvSubTitle3 = tvSubTitle3;
    this.tvSubTitle5 = tvSubTitle5;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListNewRecommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListNewRecommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root instead of the parent, so bind receives the LinearLayout it
    // casts. Attaching is left to addView.
    View root = inflater.inflate(R.layout.list_new_recomment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListNewRecommentLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported in the exception below.
    int id;
    // All 27 lookups run in field order, and the first null ends the pass. For example, if
    // rl_view4 and tv_tag2 were both absent, only rl_view4 would be reported, because it is
    // checked earlier.
    missingId: {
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

      id = R.id.iv_cover4;
      ImageView ivCover4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover4 == null) {
        break missingId;
      }

      id = R.id.iv_cover5;
      ImageView ivCover5 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover5 == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      LinearLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_view1;
      LinearLayout rlView1 = ViewBindings.findChildViewById(rootView, id);
      if (rlView1 == null) {
        break missingId;
      }

      id = R.id.rl_view2;
      LinearLayout rlView2 = ViewBindings.findChildViewById(rootView, id);
      if (rlView2 == null) {
        break missingId;
      }

      id = R.id.rl_view3;
      LinearLayout rlView3 = ViewBindings.findChildViewById(rootView, id);
      if (rlView3 == null) {
        break missingId;
      }

      id = R.id.rl_view4;
      // The declared type is checked at this assignment. A LinearLayout under rl_view4 would throw
      // ClassCastException rather than count as missing.
      RelativeLayout rlView4 = ViewBindings.findChildViewById(rootView, id);
      if (rlView4 == null) {
        break missingId;
      }

      id = R.id.rl_view5;
      LinearLayout rlView5 = ViewBindings.findChildViewById(rootView, id);
      if (rlView5 == null) {
        break missingId;
      }

      id = R.id.tv_author4;
      TextView tvAuthor4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor4 == null) {
        break missingId;
      }

      id = R.id.tv_intro4;
      TextView tvIntro4 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro4 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title1;
      TextView tvSubTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title2;
      TextView tvSubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title3;
      TextView tvSubTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title5;
      TextView tvSubTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle5 == null) {
        break missingId;
      }

      id = R.id.tv_tag1;
      TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tv_tag3;
      TextView tvTag3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Same check for MediumBoldTextView: a plain TextView under tv_title fails with
      // ClassCastException at this line.
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_title5;
      TextView tvTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle5 == null) {
        break missingId;
      }

      // Reached only after all 27 children were found. The root is cast to LinearLayout last, and
      // the 28 arguments are passed by position in constructor order.
      return new ListNewRecommentLayoutBinding((LinearLayout) rootView, ivCover1, ivCover2,
          ivCover3, ivCover4, ivCover5, ivRefresh, refreshLayout, rlView1, rlView2, rlView3, rlView4,
          rlView5, tvAuthor4, tvIntro4, tvSubTitle1, tvSubTitle2, tvSubTitle3, tvSubTitle5, tvTag1,
          tvTag2, tvTag3, tvTitle, tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitle5);
    }
    // id holds whichever lookup failed last before the break, so the message names exactly one
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
