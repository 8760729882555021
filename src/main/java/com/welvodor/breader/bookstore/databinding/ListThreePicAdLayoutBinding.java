/*
 * Wraps the list_three_pic_ad_layout view tree, whose root is a RelativeLayout. It exposes seven
 * required children: three cover images, their LinearLayout container, a nested RelativeLayout,
 * and two title texts. inflate creates the tree and hands the root to bind; bind also works on an
 * existing view from that layout. Binding resolves each child once and either returns a complete
 * instance or throws for the first absent one.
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

public final class ListThreePicAdLayoutBinding implements ViewBinding {
  /**
   * The RelativeLayout root, private and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three covers are separate fields; code filling them addresses each by name.
   */
  @NonNull
  public final ImageView ivCover1;

  @NonNull
  public final ImageView ivCover2;

  @NonNull
  public final ImageView ivCover3;

  @NonNull
  public final LinearLayout llImgLayout;

  /**
   * ralThreePic is a RelativeLayout child found by its own ID, distinct from the root.
   */
  @NonNull
  public final RelativeLayout ralThreePic;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final TextView tvTitleAssistant;

  /**
   * Private; bind supplies the seven views in this parameter order.
   */
  private ListThreePicAdLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCover1, @NonNull ImageView ivCover2, @NonNull ImageView ivCover3,
      @NonNull LinearLayout llImgLayout, @NonNull RelativeLayout ralThreePic,
      @NonNull MediumBoldTextView tvTitle, @NonNull TextView tvTitleAssistant) {
    this.rootView = rootView;
    this.ivCover1 = ivCover1;
    this.ivCover2 = ivCover2;
    this.ivCover3 = ivCover3;
    this.llImgLayout = llImgLayout;
    this.ralThreePic = ralThreePic;
    this.tvTitle = tvTitle;
    this.tvTitleAssistant = tvTitleAssistant;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListThreePicAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListThreePicAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent while
    // returning the layout's own root for bind.
    View root = inflater.inflate(R.layout.list_three_pic_ad_layout, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListThreePicAdLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out
    // with its ID so it can be reported.
    int id;
    missingId: {
      // IDs such as iv_cover1 and tv_title also appear in other layouts' bindings. The lookup runs
      // from this rootView, so a view with the same ID in another tree is never returned here.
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

      id = R.id.ll_img_layout;
      LinearLayout llImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (llImgLayout == null) {
        break missingId;
      }

      id = R.id.ral_three_pic;
      RelativeLayout ralThreePic = ViewBindings.findChildViewById(rootView, id);
      if (ralThreePic == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_assistant;
      TextView tvTitleAssistant = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAssistant == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException after
      // all seven lookups.
      return new ListThreePicAdLayoutBinding((RelativeLayout) rootView, ivCover1, ivCover2, ivCover3,
          llImgLayout, ralThreePic, tvTitle, tvTitleAssistant);
    }
    // id holds the value set just before the failed lookup. If ll_img_layout is missing after all
    // three covers were found, the message names ll_img_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
