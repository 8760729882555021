/*
 * Binds an ad overlay layout with an image, a skip area and a counter button under a
 * RelativeLayout root. inflate builds the views from the layout resource and bind finds the three
 * children by id in order, stopping with an error at the first one that is absent. Each binding
 * keeps the views it found and never changes them.
 */
package com.welvodor.breader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.R;
import com.welvodor.breader.commonlib.advertisement.splash.AdCounterButton;
import com.welvodor.breader.commonlib.view.SafeImageView;

public final class BkAdStubviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Skip container, separate from the counter button inside fyAdSkip.
   */
  @NonNull
  public final RelativeLayout fyAdBtnSkip;

  @NonNull
  public final SafeImageView fyAdLayoutIv;

  /**
   * The view with this id must be an AdCounterButton; findChildViewById casts to the declared
   * type, so any other class throws ClassCastException in bind.
   */
  @NonNull
  public final AdCounterButton fyAdSkip;

  private BkAdStubviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fyAdBtnSkip, @NonNull SafeImageView fyAdLayoutIv,
      @NonNull AdCounterButton fyAdSkip) {
    this.rootView = rootView;
    this.fyAdBtnSkip = fyAdBtnSkip;
    this.fyAdLayoutIv = fyAdLayoutIv;
    this.fyAdSkip = fyAdSkip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BkAdStubviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BkAdStubviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.bk_ad_stubview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BkAdStubviewLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set for the error below.
    int id;
    missingId: {
      // Checks run skip area, image, then counter; if the image and the counter were both absent,
      // the error would name fy_ad_layout_iv.
      id = R.id.fy_ad_btn_skip;
      RelativeLayout fyAdBtnSkip = ViewBindings.findChildViewById(rootView, id);
      if (fyAdBtnSkip == null) {
        break missingId;
      }

      id = R.id.fy_ad_layout_iv;
      SafeImageView fyAdLayoutIv = ViewBindings.findChildViewById(rootView, id);
      if (fyAdLayoutIv == null) {
        break missingId;
      }

      id = R.id.fy_ad_skip;
      AdCounterButton fyAdSkip = ViewBindings.findChildViewById(rootView, id);
      if (fyAdSkip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new BkAdStubviewLayoutBinding((RelativeLayout) rootView, fyAdBtnSkip, fyAdLayoutIv,
          fyAdSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
