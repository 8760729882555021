/*
 * Binds the guide screen layout, which offers two choices that each have their own container and
 * image, to typed fields. inflate builds the views from the layout resource and bind takes the
 * root itself as one field, then finds the remaining six children by id in a fixed order. The
 * first missing child stops the bind with an error naming its id. Each binding keeps the views it
 * found and never changes them.
 */
package com.welvodor.breader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.R;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;
import com.welvodor.breader.commonlib.view.SafeImageView;

public final class BkActivityGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bkGenderSelectLayout is not looked up: bind assigns the root itself, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final RelativeLayout bkGenderSelectLayout;

  /**
   * findChildViewById casts to the declared type, so the view with this id must be a SafeImageView
   * or bind throws ClassCastException.
   */
  @NonNull
  public final SafeImageView guideMan;

  @NonNull
  public final LinearLayout guideSexLayout;

  @NonNull
  public final MediumBoldTextView guideTitle;

  @NonNull
  public final ImageView ivGuideGirl;

  @NonNull
  public final ImageView ivGuideMan;

  @NonNull
  public final RelativeLayout rlGuideGirl;

  @NonNull
  public final RelativeLayout rlGuideMan;

  private BkActivityGuideLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bkGenderSelectLayout, @NonNull SafeImageView guideMan,
      @NonNull LinearLayout guideSexLayout, @NonNull MediumBoldTextView guideTitle,
      @NonNull ImageView ivGuideGirl, @NonNull ImageView ivGuideMan,
      @NonNull RelativeLayout rlGuideGirl, @NonNull RelativeLayout rlGuideMan) {
    this.rootView = rootView;
    this.bkGenderSelectLayout = bkGenderSelectLayout;
    this.guideMan = guideMan;
    this.guideSexLayout = guideSexLayout;
    this.guideTitle = guideTitle;
    this.ivGuideGirl = ivGuideGirl;
    this.ivGuideMan = ivGuideMan;
    this.rlGuideGirl = rlGuideGirl;
    this.rlGuideMan = rlGuideMan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BkActivityGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BkActivityGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.bk_activity_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BkActivityGuideLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set for the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any missing-id check.
      RelativeLayout bkGenderSelectLayout = (RelativeLayout) rootView;

      // Checks go guide_man, guide_sex_layout, guide_title, iv_guide_girl, iv_guide_man,
      // rl_guide_girl, rl_guide_man; if guide_title and rl_guide_man were both absent, the error
      // would name guide_title.
      id = R.id.guide_man;
      SafeImageView guideMan = ViewBindings.findChildViewById(rootView, id);
      if (guideMan == null) {
        break missingId;
      }

      id = R.id.guide_sex_layout;
      LinearLayout guideSexLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideSexLayout == null) {
        break missingId;
      }

      id = R.id.guide_title;
      MediumBoldTextView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.iv_guide_girl;
      ImageView ivGuideGirl = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideGirl == null) {
        break missingId;
      }

      id = R.id.iv_guide_man;
      ImageView ivGuideMan = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideMan == null) {
        break missingId;
      }

      id = R.id.rl_guide_girl;
      RelativeLayout rlGuideGirl = ViewBindings.findChildViewById(rootView, id);
      if (rlGuideGirl == null) {
        break missingId;
      }

      id = R.id.rl_guide_man;
      RelativeLayout rlGuideMan = ViewBindings.findChildViewById(rootView, id);
      if (rlGuideMan == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as bkGenderSelectLayout.
      return new BkActivityGuideLayoutBinding((RelativeLayout) rootView, bkGenderSelectLayout,
          guideMan, guideSexLayout, guideTitle, ivGuideGirl, ivGuideMan, rlGuideGirl, rlGuideMan);
    }
    // id holds the id whose lookup came back null, because each break happens right after that id
    // is assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
