/*
 * Holds typed references to the list_booklist_five_pic_layout tree. The tree contains five covers,
 * each with an image, title, subtitle and a container under an rl_cover id, plus two tag texts, a
 * heading, a refresh icon in its own LinearLayout and a plain View under ver_view. Callers inflate
 * through one of the inflate methods or hand an existing view to bind. Every path reaches bind,
 * which resolves all twenty-six ids in a fixed order before calling the private constructor. Only
 * a complete set therefore ever becomes an instance, and each field is a final reference to a view
 * inside that one tree.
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

public final class ListBooklistFivePicLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * The first two cover containers are RelativeLayouts while the other three are LinearLayouts;
   * each field type must match the element in the layout, or its assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlCover1;

  @NonNull
  public final RelativeLayout rlCover2;

  /**
   * Named like the RelativeLayout fields but typed LinearLayout, matching the lookup for rl_cover3
   * in bind.
   */
  @NonNull
  public final LinearLayout rlCover3;

  @NonNull
  public final LinearLayout rlCover4;

  @NonNull
  public final LinearLayout rlCover5;

  @NonNull
  public final TextView tvSubTitle1;

  @NonNull
  public final TextView tvSubTitle2;

  @NonNull
  public final TextView tvSubTitle3;

  @NonNull
  public final TextView tvSubTitle4;

  @NonNull
  public final TextView tvSubTitle5;

  /**
   * Only two tag texts exist for five covers; nothing in this class ties them to particular covers
   * beyond their ids.
   */
  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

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
   * Declared as plain View, so any widget type under ver_view satisfies the lookup.
   */
  @NonNull
  public final View verView;

  /**
   * Only bind calls this, passing views in the same order as its lookups; with twenty-seven
   * parameters, several of the same type, swapping two arguments would still compile, so the order
   * must be kept in step with the field list.
   */
  private ListBooklistFivePicLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCover1, @NonNull ImageView ivCover2, @NonNull ImageView ivCover3,
      @NonNull ImageView ivCover4, @NonNull ImageView ivCover5, @NonNull ImageView ivRefresh,
      @NonNull LinearLayout refreshLayout, @NonNull RelativeLayout rlCover1,
      @NonNull RelativeLayout rlCover2, @NonNull LinearLayout rlCover3,
      @NonNull LinearLayout rlCover4, @NonNull LinearLayout rlCover5, @NonNull TextView tvSubTitle1,
      @NonNull TextView tvSubTitle2, @NonNull TextView tvSubTitle3, @NonNull TextView tvSubTitle4,
      @NonNull TextView tvSubTitle5, @NonNull TextView tvTag1, @NonNull TextView tvTag2,
      @NonNull MediumBoldTextView tvTitle, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull TextView tvTitle3, @NonNull TextView tvTitle4, @NonNull TextView tvTitle5,
      @NonNull View verView) {
    this.rootView = rootView;
    this.ivCover1 = ivCover1;
    this.ivCover2 = ivCover2;
    this.ivCover3 = ivCover3;
    this.ivCover4 = ivCover4;
    this.ivCover5 = ivCover5;
    this.ivRefresh = ivRefresh;
    this.refreshLayout = refreshLayout;
    this.rlCover1 = rlCover1;
    this.rlCover2 = rlCover2;
    this.rlCover3 = rlCover3;
    this.rlCover4 = rlCover4;
    this.rlCover5 = rlCover5;
    this.tvSubTitle1 = tvSubTitle1;
    this.tvSubTitle2 = tvSubTitle2;
    this.tvSubTitle3 = tvSubTitle3;
    this.tvSubTitle4 = tvSubTitle4;
    this.tvSubTitle5 = tvSubTitle5;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.verView = verView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBooklistFivePicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBooklistFivePicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the new root itself; with true it would
    // return the parent, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.list_booklist_five_pic_layout, parent, false);
    // attachToParent true requires a non-null parent because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBooklistFivePicLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go covers, refresh, containers, subtitles, tags, titles and finally ver_view. id is
    // set before each search, so a null result breaks out with id naming the first missing view;
    // if rl_cover2 and tv_tag1 are both absent, only rl_cover2 is reported.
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

      id = R.id.rl_cover1;
      RelativeLayout rlCover1 = ViewBindings.findChildViewById(rootView, id);
      if (rlCover1 == null) {
        break missingId;
      }

      id = R.id.rl_cover2;
      RelativeLayout rlCover2 = ViewBindings.findChildViewById(rootView, id);
      if (rlCover2 == null) {
        break missingId;
      }

      // From here the cover containers are read as LinearLayout, while the two before were
      // RelativeLayout; the generic lookup returns whatever type the assignment expects, so a
      // mismatch surfaces as ClassCastException on this line rather than a null.
      id = R.id.rl_cover3;
      LinearLayout rlCover3 = ViewBindings.findChildViewById(rootView, id);
      if (rlCover3 == null) {
        break missingId;
      }

      id = R.id.rl_cover4;
      LinearLayout rlCover4 = ViewBindings.findChildViewById(rootView, id);
      if (rlCover4 == null) {
        break missingId;
      }

      id = R.id.rl_cover5;
      LinearLayout rlCover5 = ViewBindings.findChildViewById(rootView, id);
      if (rlCover5 == null) {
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

      id = R.id.tv_sub_title4;
      TextView tvSubTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title5;
      TextView tvSubTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle5 == null) {
        break missingId;
      }

      // A missing tag text stops binding just as a missing cover would; none of the ids is
      // optional.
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

      id = R.id.tv_title;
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

      // Last lookup; passing it means all twenty-six views were found.
      id = R.id.ver_view;
      View verView = ViewBindings.findChildViewById(rootView, id);
      if (verView == null) {
        break missingId;
      }

      // The root cast is the final check: a tree with every id but a non-LinearLayout root still
      // fails here with ClassCastException.
      return new ListBooklistFivePicLayoutBinding((LinearLayout) rootView, ivCover1, ivCover2,
          ivCover3, ivCover4, ivCover5, ivRefresh, refreshLayout, rlCover1, rlCover2, rlCover3,
          rlCover4, rlCover5, tvSubTitle1, tvSubTitle2, tvSubTitle3, tvSubTitle4, tvSubTitle5,
          tvTag1, tvTag2, tvTitle, tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitle5, verView);
    }
    // Reached only through a break. The stored id is converted to its resource name for the
    // message and thrown as a NullPointerException, so bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
