/*
 * Binds the video_recharge_dialog layout: a RelativeLayout root holding a close ImageView, a
 * RecyclerView, a bottom LinearLayout and three MediumBoldTextView views. Callers get an instance
 * from inflate, which creates the views and can add them to a parent, or from bind on an already
 * inflated root. Either way, each field is resolved once and then fixed.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;

public final class VideoRechargeDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout layBtm;

  @NonNull
  public final MediumBoldTextView recharge;

  /**
   * Only the view is bound here; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MediumBoldTextView tvBtn;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private VideoRechargeDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout layBtm, @NonNull MediumBoldTextView recharge,
      @NonNull RecyclerView recyclerView, @NonNull MediumBoldTextView tvBtn,
      @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.close = close;
    this.layBtm = layBtm;
    this.recharge = recharge;
    this.recyclerView = recyclerView;
    this.tvBtn = tvBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoRechargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller decides later where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoRechargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params at inflation; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.video_recharge_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoRechargeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step reassigns id before its lookup, so a break leaves the failing id in place for
      // the message after the block.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.lay_btm;
      LinearLayout layBtm = ViewBindings.findChildViewById(rootView, id);
      if (layBtm == null) {
        break missingId;
      }

      id = R.id.recharge;
      MediumBoldTextView recharge = ViewBindings.findChildViewById(rootView, id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      MediumBoldTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout means bind throws ClassCastException for a root of any
      // other type.
      return new VideoRechargeDialogBinding((RelativeLayout) rootView, close, layBtm, recharge,
          recyclerView, tvBtn, tvTitle);
    }
    // Converts the failing numeric id to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as an exception rather than a null binding, so callers never need a
    // null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
