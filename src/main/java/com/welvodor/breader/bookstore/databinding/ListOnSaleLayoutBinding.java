/*
 * Wraps the list_on_sale_layout view tree and exposes fifteen required children as typed final
 * fields. These include three numbered sets of cover image, title and subtitle, and a refresh area
 * and a countdown text. inflate creates the tree and hands its root to bind; bind also accepts an
 * existing view from that layout. Every child is resolved once, in a fixed order, and the first
 * missing one aborts binding with an exception naming it.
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

public final class ListOnSaleLayoutBinding implements ViewBinding {
  /**
   * The LinearLayout root, private and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field's name stands as it is; it is an ImageView found by R.id.im_item_title.
   */
  @NonNull
  public final ImageView imItemTitle;

  /**
   * Covers, titles and subtitles numbered 1 to 3 are separate fields with no array behind them.
   * Code filling them must address each one by name.
   */
  @NonNull
  public final ImageView ivCover1;

  @NonNull
  public final ImageView ivCover2;

  @NonNull
  public final ImageView ivCover3;

  @NonNull
  public final ImageView ivRefresh;

  /**
   * refreshLayout is a child LinearLayout found by ID, not the root, and ivRefresh is a separate
   * ImageView.
   */
  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final TextView tvCountDown;

  /**
   * tvItemTitle is a MediumBoldTextView, a project class, while the numbered titles are plain
   * TextViews.
   */
  @NonNull
  public final MediumBoldTextView tvItemTitle;

  @NonNull
  public final TextView tvSubTitle1;

  @NonNull
  public final TextView tvSubTitle2;

  @NonNull
  public final TextView tvSubTitle3;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitleAssistant;

  /**
   * Private; bind is the only caller and passes the fifteen views in this parameter order.
   */
  private ListOnSaleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imItemTitle, @NonNull ImageView ivCover1, @NonNull ImageView ivCover2,
      @NonNull ImageView ivCover3, @NonNull ImageView ivRefresh,
      @NonNull LinearLayout refreshLayout, @NonNull TextView tvCountDown,
      @NonNull MediumBoldTextView tvItemTitle, @NonNull TextView tvSubTitle1,
      @NonNull TextView tvSubTitle2, @NonNull TextView tvSubTitle3, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle3, @NonNull TextView tvTitleAssistant) {
    this.rootView = rootView;
    this.imItemTitle = imItemTitle;
    this.ivCover1 = ivCover1;
    this.ivCover2 = ivCover2;
    this.ivCover3 = ivCover3;
    this.ivRefresh = ivRefresh;
    this.refreshLayout = refreshLayout;
    this.tvCountDown = tvCountDown;
    this.tvItemTitle = tvItemTitle;
    this.tvSubTitle1 = tvSubTitle1;
    this.tvSubTitle2 = tvSubTitle2;
    this.tvSubTitle3 = tvSubTitle3;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitleAssistant = tvTitleAssistant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListOnSaleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListOnSaleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent but
    // returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.list_on_sale_layout, parent, false);
    // A true attachToParent needs a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListOnSaleLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out
    // with its ID so it can be reported.
    int id;
    missingId: {
      // The check order decides which ID is reported first. For example, if tv_title2 and
      // tv_title3 are both absent, tv_title2 is named, because it is checked earlier.
      id = R.id.im_item_title;
      ImageView imItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (imItemTitle == null) {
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

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      MediumBoldTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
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

      id = R.id.tv_title_assistant;
      TextView tvTitleAssistant = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAssistant == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another type throws ClassCastException once all
      // lookups pass.
      return new ListOnSaleLayoutBinding((LinearLayout) rootView, imItemTitle, ivCover1, ivCover2,
          ivCover3, ivRefresh, refreshLayout, tvCountDown, tvItemTitle, tvSubTitle1, tvSubTitle2,
          tvSubTitle3, tvTitle1, tvTitle2, tvTitle3, tvTitleAssistant);
    }
    // id keeps the value set just before the failed lookup, so the message names exactly that
    // view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
