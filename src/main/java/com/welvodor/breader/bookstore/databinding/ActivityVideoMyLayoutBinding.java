/*
 * Inflates R.layout.activity_video_my_layout and binds four required child views, an ImageView, a
 * RelativeLayout, a ScrollIndicatorView and a ViewPager, along with the root LinearLayout. Each
 * inflate path ends in bind. bind builds the binding through the private constructor once all four
 * views are found, or throws naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.view.indicator.ScrollIndicatorView;

public final class ActivityVideoMyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionbarBack;

  @NonNull
  public final RelativeLayout classifyTopLayout;

  @NonNull
  public final ScrollIndicatorView videoMyIndicator;

  /**
   * Only the reference is kept; nothing here sets an adapter on the pager.
   */
  @NonNull
  public final ViewPager videoMyPager;

  /**
   * Private, so bind, which rejects missing views, is the only way to create an instance.
   */
  private ActivityVideoMyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionbarBack, @NonNull RelativeLayout classifyTopLayout,
      @NonNull ScrollIndicatorView videoMyIndicator, @NonNull ViewPager videoMyPager) {
    this.rootView = rootView;
    this.actionbarBack = actionbarBack;
    this.classifyTopLayout = classifyTopLayout;
    this.videoMyIndicator = videoMyIndicator;
    this.videoMyPager = videoMyPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoMyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoMyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so root is the layout's own LinearLayout. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_video_my_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the four ids in field order below rootView. For example, if video_my_indicator is
   * missing, the lookup for video_my_pager never runs, and the exception names video_my_indicator.
   */
  @NonNull
  public static ActivityVideoMyLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionbar_back;
      ImageView actionbarBack = ViewBindings.findChildViewById(rootView, id);
      if (actionbarBack == null) {
        break missingId;
      }

      id = R.id.classify_top_layout;
      RelativeLayout classifyTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (classifyTopLayout == null) {
        break missingId;
      }

      id = R.id.video_my_indicator;
      ScrollIndicatorView videoMyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (videoMyIndicator == null) {
        break missingId;
      }

      id = R.id.video_my_pager;
      ViewPager videoMyPager = ViewBindings.findChildViewById(rootView, id);
      if (videoMyPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityVideoMyLayoutBinding((LinearLayout) rootView, actionbarBack,
          classifyTopLayout, videoMyIndicator, videoMyPager);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
