/*
 * Gives typed access to the views of video_recharge_adapter: a RelativeLayout root holding an
 * ImageView, an inner RelativeLayout and four text views, two of them MediumBoldTextView. inflate
 * creates the hierarchy and delegates to bind. bind checks each child in turn and either returns
 * an object with every field set or throws, naming the first absent id.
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

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;

public final class VideoRechargeAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * Found by id beneath the root, so it is a different view from getRoot even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout relBg;

  @NonNull
  public final TextView tvBtm;

  @NonNull
  public final MediumBoldTextView tvCenter;

  @NonNull
  public final MediumBoldTextView tvLeft;

  @NonNull
  public final TextView tvTop;

  private VideoRechargeAdapterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull RelativeLayout relBg, @NonNull TextView tvBtm, @NonNull MediumBoldTextView tvCenter,
      @NonNull MediumBoldTextView tvLeft, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.img = img;
    this.relBg = relBg;
    this.tvBtm = tvBtm;
    this.tvCenter = tvCenter;
    this.tvLeft = tvLeft;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoRechargeAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root is detached and has no layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoRechargeAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout_ attributes be resolved
    // for that parent before the optional addView.
    View root = inflater.inflate(R.layout.video_recharge_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoRechargeAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for reporting: the first missing id in this sequence is the one named
      // in the exception.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.rel_bg;
      RelativeLayout relBg = ViewBindings.findChildViewById(rootView, id);
      if (relBg == null) {
        break missingId;
      }

      id = R.id.tv_btm;
      TextView tvBtm = ViewBindings.findChildViewById(rootView, id);
      if (tvBtm == null) {
        break missingId;
      }

      id = R.id.tv_center;
      MediumBoldTextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_left;
      MediumBoldTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The cast means bind accepts only a root that is a RelativeLayout.
      return new VideoRechargeAdapterBinding((RelativeLayout) rootView, img, relBg, tvBtm, tvCenter,
          tvLeft, tvTop);
    }
    // This point is reached only through a break, so id is always a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
