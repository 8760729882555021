/*
 * Turns the list_high_score_layout resource into one object holding typed references to its root
 * LinearLayout and twenty-three descendant views. Among them are eight SafeImageView covers and
 * eight MediumBoldTextView titles. Callers either inflate, which builds the view tree and hands it
 * to bind, or call bind on a tree they already have. bind resolves every id in a fixed order and
 * is the only caller of the private constructor, so an instance exists only when every view was
 * found. All fields are final, so the references never change after creation.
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
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;
import com.welvodor.breader.commonlib.view.SafeImageView;
import com.welvodor.breader.commonlib.view.widget.FontTextView;

/**
 * View binding for {@code list_high_score_layout}.
 */
public final class ListHighScoreLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree: bind gets it by casting its own argument, not by a lookup, so it is
   * the very view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btmLayouts;

  @NonNull
  public final LinearLayout highScoreLay;

  /**
   * Each cover field is looked up by its own id in bind, so dropping or renaming one id in the
   * layout makes bind throw instead of leaving the field null.
   */
  @NonNull
  public final SafeImageView ivCover1;

  @NonNull
  public final SafeImageView ivCover2;

  @NonNull
  public final SafeImageView ivCover3;

  @NonNull
  public final SafeImageView ivCover4;

  @NonNull
  public final SafeImageView ivCover5;

  @NonNull
  public final SafeImageView ivCover6;

  @NonNull
  public final SafeImageView ivCover7;

  @NonNull
  public final SafeImageView ivCover8;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final TextView tvMoreInfo;

  @NonNull
  public final MediumBoldTextView tvTitle1;

  @NonNull
  public final MediumBoldTextView tvTitle2;

  @NonNull
  public final MediumBoldTextView tvTitle3;

  @NonNull
  public final MediumBoldTextView tvTitle4;

  @NonNull
  public final MediumBoldTextView tvTitle5;

  @NonNull
  public final MediumBoldTextView tvTitle6;

  @NonNull
  public final MediumBoldTextView tvTitle7;

  @NonNull
  public final MediumBoldTextView tvTitle8;

  @NonNull
  public final TextView tvTitleAssistant;

  @NonNull
  public final FontTextView tvTitleMain;

  private ListHighScoreLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btmLayouts, @NonNull LinearLayout highScoreLay,
      @NonNull SafeImageView ivCover1, @NonNull SafeImageView ivCover2,
      @NonNull SafeImageView ivCover3, @NonNull SafeImageView ivCover4,
      @NonNull SafeImageView ivCover5, @NonNull SafeImageView ivCover6,
      @NonNull SafeImageView ivCover7, @NonNull SafeImageView ivCover8,
      @NonNull ImageView ivRefresh, @NonNull LinearLayout refreshLayout,
      @NonNull TextView tvMoreInfo, @NonNull MediumBoldTextView tvTitle1,
      @NonNull MediumBoldTextView tvTitle2, @NonNull MediumBoldTextView tvTitle3,
      @NonNull MediumBoldTextView tvTitle4, @NonNull MediumBoldTextView tvTitle5,
      @NonNull MediumBoldTextView tvTitle6, @NonNull MediumBoldTextView tvTitle7,
      @NonNull MediumBoldTextView tvTitle8, @NonNull TextView tvTitleAssistant,
      @NonNull FontTextView tvTitleMain) {
    this.rootView = rootView;
    this.btmLayouts = btmLayouts;
    this.highScoreLay = highScoreLay;
    this.ivCover1 = ivCover1;
    this.ivCover2 = ivCover2;
    this.ivCover3 = ivCover3;
    this.ivCover4 = ivCover4;
    this.ivCover5 = ivCover5;
    this.ivCover6 = ivCover6;
    this.ivCover7 = ivCover7;
    this.ivCover8 = ivCover8;
    this.ivRefresh = ivRefresh;
    this.refreshLayout = refreshLayout;
    this.tvMoreInfo = tvMoreInfo;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.tvTitle6 = tvTitle6;
    this.tvTitle7 = tvTitle7;
    this.tvTitle8 = tvTitle8;
    this.tvTitleAssistant = tvTitleAssistant;
    this.tvTitleMain = tvTitleMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no ViewGroup to build layout parameters for the root, so
   * the root's layout attributes from the resource are not applied by this call.
   */
  @NonNull
  public static ListHighScoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHighScoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build matching
    // layout parameters for the root. Attaching separately below means bind always receives the
    // inflated root, not the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.list_high_score_layout, parent, false);
    // Attaching happens before bind, so if a view is missing, the exception comes after root has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first id with no match ends the search. For example, a tree lacking both iv_cover3 and
   * tv_title5 reports only iv_cover3.
   */
  @NonNull
  public static ListHighScoreLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after an early break it still names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.btm_layouts;
      // A null result means no view under rootView has this id. A view with the id but of another
      // type is not treated as missing; it fails with ClassCastException at this assignment.
      LinearLayout btmLayouts = ViewBindings.findChildViewById(rootView, id);
      if (btmLayouts == null) {
        break missingId;
      }

      id = R.id.high_score_lay;
      LinearLayout highScoreLay = ViewBindings.findChildViewById(rootView, id);
      if (highScoreLay == null) {
        break missingId;
      }

      id = R.id.iv_cover1;
      SafeImageView ivCover1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover1 == null) {
        break missingId;
      }

      id = R.id.iv_cover2;
      SafeImageView ivCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover2 == null) {
        break missingId;
      }

      id = R.id.iv_cover3;
      SafeImageView ivCover3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover3 == null) {
        break missingId;
      }

      id = R.id.iv_cover4;
      SafeImageView ivCover4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover4 == null) {
        break missingId;
      }

      id = R.id.iv_cover5;
      SafeImageView ivCover5 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover5 == null) {
        break missingId;
      }

      id = R.id.iv_cover6;
      SafeImageView ivCover6 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover6 == null) {
        break missingId;
      }

      id = R.id.iv_cover7;
      SafeImageView ivCover7 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover7 == null) {
        break missingId;
      }

      id = R.id.iv_cover8;
      SafeImageView ivCover8 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover8 == null) {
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

      id = R.id.tv_more_info;
      TextView tvMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfo == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      MediumBoldTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      MediumBoldTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      MediumBoldTextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title4;
      MediumBoldTextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_title5;
      MediumBoldTextView tvTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle5 == null) {
        break missingId;
      }

      id = R.id.tv_title6;
      MediumBoldTextView tvTitle6 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle6 == null) {
        break missingId;
      }

      id = R.id.tv_title7;
      MediumBoldTextView tvTitle7 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle7 == null) {
        break missingId;
      }

      id = R.id.tv_title8;
      MediumBoldTextView tvTitle8 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle8 == null) {
        break missingId;
      }

      id = R.id.tv_title_assistant;
      TextView tvTitleAssistant = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAssistant == null) {
        break missingId;
      }

      id = R.id.tv_title_main;
      FontTextView tvTitleMain = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMain == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException here, after all child lookups have passed.
      return new ListHighScoreLayoutBinding((LinearLayout) rootView, btmLayouts, highScoreLay,
          ivCover1, ivCover2, ivCover3, ivCover4, ivCover5, ivCover6, ivCover7, ivCover8,
          ivRefresh, refreshLayout, tvMoreInfo, tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitle5,
          tvTitle6, tvTitle7, tvTitle8, tvTitleAssistant, tvTitleMain);
    }
    // getResourceName returns the full package:type/entry form, so the message shows the id's name
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
