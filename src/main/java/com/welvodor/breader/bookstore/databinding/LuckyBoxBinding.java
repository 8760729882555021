/*
 * Binds lucky_box, a RelativeLayout root holding an ImageView and two TextViews, to final public
 * fields. inflate builds the view hierarchy from the resource and passes its root to bind, and
 * bind can also be used on a view inflated elsewhere. bind looks the three children up in a fixed
 * order and throws on the first missing one, so a returned holder has every field set.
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

public final class LuckyBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final TextView tvBoxCoin;

  @NonNull
  public final TextView tvBoxTime;

  private LuckyBoxBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBox,
      @NonNull TextView tvBoxCoin, @NonNull TextView tvBoxTime) {
    this.rootView = rootView;
    this.ivBox = ivBox;
    this.tvBoxCoin = tvBoxCoin;
    this.tvBoxTime = tvBoxTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the root gets layout params for it. attachToRoot stays false so the
    // inflated root, not parent, is returned, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.lucky_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyBoxBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view for the error message.
    int id;
    missingId: {
      id = R.id.iv_box;
      ImageView ivBox = ViewBindings.findChildViewById(rootView, id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.tv_box_coin;
      TextView tvBoxCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxCoin == null) {
        break missingId;
      }

      // If tv_box_coin is absent the break above fires first, so tv_box_time is checked only once
      // both earlier views exist.
      id = R.id.tv_box_time;
      TextView tvBoxTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxTime == null) {
        break missingId;
      }

      return new LuckyBoxBinding((RelativeLayout) rootView, ivBox, tvBoxCoin, tvBoxTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
