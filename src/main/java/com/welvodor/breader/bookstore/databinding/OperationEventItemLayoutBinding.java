/*
 * Binds the operation_event_item_layout card row to a holder with two CardViews, an image, a
 * subtitle, a tag and a bold title. The RelativeLayout root is available through both getRoot and
 * operationItemLayout. Both inflate overloads end in bind, and bind also accepts a tree inflated
 * elsewhere. bind resolves the six child views in a fixed order and builds the holder only when
 * all of them are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;
import com.welvodor.breader.commonlib.view.SafeImageView;

public final class OperationEventItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * card_view_coin and cv_card_view_coin are two separate ids, and both must be present in the
   * layout for bind to succeed.
   */
  @NonNull
  public final CardView cardViewCoin;

  @NonNull
  public final CardView cvCardViewCoin;

  @NonNull
  public final SafeImageView ivOperationEventImg;

  /**
   * bind fills this with the root itself instead of searching by id, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout operationItemLayout;

  @NonNull
  public final TextView tvOperationItemSubtitle;

  @NonNull
  public final TextView tvOperationItemTag;

  /**
   * The title is declared as the common library's MediumBoldTextView, not a plain TextView. A view
   * with this id of another class would fail with ClassCastException during binding.
   */
  @NonNull
  public final MediumBoldTextView tvOperationItemTitle;

  /**
   * Only stores references. Several neighbouring parameters share a type, so the argument order in
   * bind must match this order exactly.
   */
  private OperationEventItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardViewCoin, @NonNull CardView cvCardViewCoin, @NonNull SafeImageView ivOperationEventImg, @NonNull RelativeLayout operationItemLayout, @NonNull TextView tvOperationItemSubtitle, @NonNull TextView tvOperationItemTag, @NonNull MediumBoldTextView tvOperationItemTitle) {
    this.rootView = rootView;
    this.cardViewCoin = cardViewCoin;
    this.cvCardViewCoin = cvCardViewCoin;
    this.ivOperationEventImg = ivOperationEventImg;
    this.operationItemLayout = operationItemLayout;
    this.tvOperationItemSubtitle = tvOperationItemSubtitle;
    this.tvOperationItemTag = tvOperationItemTag;
    this.tvOperationItemTitle = tvOperationItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationEventItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationEventItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached. When attachToParent is true, parent must be
    // non-null for the addView below to work.
    View root = inflater.inflate(R.layout.operation_event_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationEventItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before it searches. A break leaves id pointing at the view that was
    // not found. For example, if both cards exist but the image is missing, id ends as
    // R.id.iv_operation_event_img.
    missingId: {
      id = R.id.card_view_coin;
      CardView cardViewCoin = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCoin == null) {
        break missingId;
      }

      id = R.id.cv_card_view_coin;
      CardView cvCardViewCoin = ViewBindings.findChildViewById(rootView, id);
      if (cvCardViewCoin == null) {
        break missingId;
      }

      id = R.id.iv_operation_event_img;
      SafeImageView ivOperationEventImg = ViewBindings.findChildViewById(rootView, id);
      if (ivOperationEventImg == null) {
        break missingId;
      }

      // The root cast sits between lookups and does not change id. If card_view_coin is missing,
      // the missing-view error is thrown before this cast is ever tried.
      RelativeLayout operationItemLayout = (RelativeLayout) rootView;

      id = R.id.tv_operation_item_subtitle;
      TextView tvOperationItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationItemSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_operation_item_tag;
      TextView tvOperationItemTag = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationItemTag == null) {
        break missingId;
      }

      id = R.id.tv_operation_item_title;
      MediumBoldTextView tvOperationItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationItemTitle == null) {
        break missingId;
      }

      return new OperationEventItemLayoutBinding((RelativeLayout) rootView, cardViewCoin,
          cvCardViewCoin, ivOperationEventImg, operationItemLayout, tvOperationItemSubtitle,
          tvOperationItemTag, tvOperationItemTitle);
    }
    // getResourceName turns the stored id into its package:type/entry name, so the message names
    // the missing view rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
