/*
 * Binds the views of the list_booklist_two_pic_layout layout to typed fields, so callers reach
 * them without repeated lookups. Both inflate overloads end in bind. bind resolves each of
 * fourteen children by id, stops at the first one that is absent, and only then builds the
 * instance, so a returned binding holds a non-null reference for every field. The root must be a
 * LinearLayout and is reached through getRoot. The object holds only these final references and
 * needs no call order once it is built.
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

public final class ListBooklistTwoPicLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover1;

  @NonNull
  public final ImageView ivCover2;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlCover1;

  @NonNull
  public final RelativeLayout rlCover2;

  @NonNull
  public final TextView tvSubTitle1;

  @NonNull
  public final TextView tvSubTitle2;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  /**
   * Unlike the other text fields this one is typed as MediumBoldTextView, so callers get that
   * class's methods without a cast.
   */
  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final View verView;

  /**
   * Private, so instances come only from bind, after every reference has passed its null check.
   */
  private ListBooklistTwoPicLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCover1, @NonNull ImageView ivCover2, @NonNull ImageView ivRefresh,
      @NonNull LinearLayout refreshLayout, @NonNull RelativeLayout rlCover1,
      @NonNull RelativeLayout rlCover2, @NonNull TextView tvSubTitle1, @NonNull TextView tvSubTitle2,
      @NonNull TextView tvTag1, @NonNull TextView tvTag2, @NonNull MediumBoldTextView tvTitle,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull View verView) {
    this.rootView = rootView;
    this.ivCover1 = ivCover1;
    this.ivCover2 = ivCover2;
    this.ivRefresh = ivRefresh;
    this.refreshLayout = refreshLayout;
    this.rlCover1 = rlCover1;
    this.rlCover2 = rlCover2;
    this.tvSubTitle1 = tvSubTitle1;
    this.tvSubTitle2 = tvSubTitle2;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.verView = verView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same object that was passed to bind, and the cast in bind has already proven it
    // is a LinearLayout.
    return rootView;
  }

  @NonNull
  public static ListBooklistTwoPicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, and the view
    // comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBooklistTwoPicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attaching, so the inflater returns this layout's own
    // root rather than the parent, which bind needs. The parent still supplies layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.list_booklist_two_pic_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBooklistTwoPicLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves this block with id still set to the lookup that failed, skipping the
    // constructor and falling through to the throw below.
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

      id = R.id.ver_view;
      View verView = ViewBindings.findChildViewById(rootView, id);
      if (verView == null) {
        break missingId;
      }

      // The cast runs only after all fourteen lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new ListBooklistTwoPicLayoutBinding((LinearLayout) rootView, ivCover1, ivCover2,
          ivRefresh, refreshLayout, rlCover1, rlCover2, tvSubTitle1, tvSubTitle2, tvTag1, tvTag2,
          tvTitle, tvTitle1, tvTitle2, verView);
    }
    // Example: if iv_cover1 and iv_cover2 resolve but iv_refresh does not, id holds
    // R.id.iv_refresh, and getResourceName turns it into its full package:id/iv_refresh name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces at bind time with its name, never later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
