/*
 * Binds a FrameLayout-rooted layout to three child views found by id in bind: an ImageView, a
 * TextView and a RelativeLayout. inflate creates the tree and passes it to bind, which builds the
 * binding only after all three lookups succeed, so its fields are never null. Otherwise the first
 * id not found is named in a NullPointerException.
 */
package com.welvodor.breader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.R;

public final class ClassifyTipsPopLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView classifyFingerIcon;

  @NonNull
  public final TextView classifyHomeTip;

  @NonNull
  public final RelativeLayout classifyTabTips;

  /**
   * Called only from bind, with each view already checked against null.
   */
  private ClassifyTipsPopLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView classifyFingerIcon, @NonNull TextView classifyHomeTip,
      @NonNull RelativeLayout classifyTabTips) {
    this.rootView = rootView;
    this.classifyFingerIcon = classifyFingerIcon;
    this.classifyHomeTip = classifyHomeTip;
    this.classifyTabTips = classifyTabTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassifyTipsPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassifyTipsPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.classify_tips_pop_layout, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassifyTipsPopLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves id set to the missing view and jumps past the constructor to the throw.
    missingId: {
      id = R.id.classify_finger_icon;
      ImageView classifyFingerIcon = ViewBindings.findChildViewById(rootView, id);
      if (classifyFingerIcon == null) {
        break missingId;
      }

      id = R.id.classify_home_tip;
      TextView classifyHomeTip = ViewBindings.findChildViewById(rootView, id);
      if (classifyHomeTip == null) {
        break missingId;
      }

      id = R.id.classify_tab_tips;
      RelativeLayout classifyTabTips = ViewBindings.findChildViewById(rootView, id);
      if (classifyTabTips == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a FrameLayout.
      return new ClassifyTipsPopLayoutBinding((FrameLayout) rootView, classifyFingerIcon,
          classifyHomeTip, classifyTabTips);
    }
    // Example: a layout lacking classify_tab_tips passes the first two lookups, fails the third,
    // and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
