/*
 * Holds typed references to the views of the list_booklist_assist_three_pic layout. That layout
 * has a LinearLayout root with three cover ImageViews, their title and subtitle TextViews, a
 * heading, and a refresh icon inside its own LinearLayout. Callers either inflate the layout
 * through one of the two inflate methods or pass an already inflated view to bind. Both paths end
 * in bind, which resolves every id and is the only caller of the private constructor. An instance
 * keeps nothing but these final view references.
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

public final class ListBooklistAssistThreePicLayoutBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the view it was given to LinearLayout, so this is that same view
   * object, not a child found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover1;

  @NonNull
  public final ImageView ivCover2;

  @NonNull
  public final ImageView ivCover3;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final TextView tvSubTitle1;

  @NonNull
  public final TextView tvSubTitle2;

  @NonNull
  public final TextView tvSubTitle3;

  /**
   * Declared as MediumBoldTextView, unlike the numbered titles; the lookup in bind assigns into
   * this type, so a layout element of another type under tv_title fails there with a
   * ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each field is non-null once an
   * instance exists.
   */
  private ListBooklistAssistThreePicLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCover1, @NonNull ImageView ivCover2, @NonNull ImageView ivCover3,
      @NonNull ImageView ivRefresh, @NonNull LinearLayout refreshLayout,
      @NonNull TextView tvSubTitle1, @NonNull TextView tvSubTitle2, @NonNull TextView tvSubTitle3,
      @NonNull MediumBoldTextView tvTitle, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull TextView tvTitle3) {
    this.rootView = rootView;
    this.ivCover1 = ivCover1;
    this.ivCover2 = ivCover2;
    this.ivCover3 = ivCover3;
    this.ivRefresh = ivRefresh;
    this.refreshLayout = refreshLayout;
    this.tvSubTitle1 = tvSubTitle1;
    this.tvSubTitle2 = tvSubTitle2;
    this.tvSubTitle3 = tvSubTitle3;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params derived from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static ListBooklistAssistThreePicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBooklistAssistThreePicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true here would make the inflater return the parent instead of the new root, and
    // bind would then search from the wrong view; the parent is passed only so the inflater can
    // build layout params for the root from it.
    View root = inflater.inflate(R.layout.list_booklist_assist_three_pic_layout, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all twelve ids; the root itself must also be a LinearLayout
   * because of the cast before construction.
   */
  @NonNull
  public static ListBooklistAssistThreePicLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so when a search comes back null the break
    // leaves id naming that view. Lookups run in a fixed order and stop at the first miss: if
    // iv_cover2 and tv_title are both absent, only iv_cover2 is reported.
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

      return new ListBooklistAssistThreePicLayoutBinding((LinearLayout) rootView, ivCover1,
          ivCover2, ivCover3, ivRefresh, refreshLayout, tvSubTitle1, tvSubTitle2, tvSubTitle3,
          tvTitle, tvTitle1, tvTitle2, tvTitle3);
    }
    // Reached only through a break. The numeric id is turned into its resource name for the
    // message, and the failure is raised as a NullPointerException instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
