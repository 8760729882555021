/*
 * Binds recharge_fail_dialog, a RelativeLayout root holding an img_close image, a tv_content text,
 * a lay_btm LinearLayout and two MediumBoldTextView texts, tv_left and tv_right. The inflate
 * overloads build the tree and hand the root to bind. bind resolves the five ids in order and
 * constructs the binding only when all are present. Otherwise it throws a NullPointerException
 * naming the first id it could not find.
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

public final class RechargeFailDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout layBtm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final MediumBoldTextView tvLeft;

  @NonNull
  public final MediumBoldTextView tvRight;

  private RechargeFailDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayout layBtm, @NonNull TextView tvContent,
      @NonNull MediumBoldTextView tvLeft, @NonNull MediumBoldTextView tvRight) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.layBtm = layBtm;
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeFailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent layout params, so the caller
    // places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeFailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is the dialog layout's own root. The parent, if
    // given, only supplies layout params. The optional addView requires a non-null parent.
    View root = inflater.inflate(R.layout.recharge_fail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeFailDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first miss in this order. If tv_content is absent, tv_left and
      // tv_right are never checked and the message names tv_content.
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.lay_btm;
      LinearLayout layBtm = ViewBindings.findChildViewById(rootView, id);
      if (layBtm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_left;
      MediumBoldTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      MediumBoldTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new RechargeFailDialogBinding((RelativeLayout) rootView, imgClose, layBtm, tvContent,
          tvLeft, tvRight);
    }
    // The message uses getResourceName's "package:type/entry" form, such as
    // "<package>:id/tv_right".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
