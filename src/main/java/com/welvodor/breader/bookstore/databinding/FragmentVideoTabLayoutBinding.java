/*
 * Binds the video tab layout's views to typed final fields: a LinearLayout root, a
 * ScrollIndicatorView and a ViewPager. Either inflate overload builds the view tree and passes its
 * root to bind. bind finds both children by id and builds the binding only when both exist. If one
 * is missing, it throws an exception naming that view's resource.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.view.indicator.ScrollIndicatorView;

public final class FragmentVideoTabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollIndicatorView videoTabIndicator;

  @NonNull
  public final ViewPager videoTabPager;

  private FragmentVideoTabLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollIndicatorView videoTabIndicator, @NonNull ViewPager videoTabPager) {
    this.rootView = rootView;
    this.videoTabIndicator = videoTabIndicator;
    this.videoTabPager = videoTabPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that it can supply the root's layout
    // params. Attaching happens separately, through addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it still holds the id that was not found.
    // The indicator is searched first, so if both views are missing, only video_tab_indicator is
    // reported.
    missingId: {
      id = R.id.video_tab_indicator;
      ScrollIndicatorView videoTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (videoTabIndicator == null) {
        break missingId;
      }

      id = R.id.video_tab_pager;
      ViewPager videoTabPager = ViewBindings.findChildViewById(rootView, id);
      if (videoTabPager == null) {
        break missingId;
      }

      return new FragmentVideoTabLayoutBinding((LinearLayout) rootView, videoTabIndicator,
          videoTabPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
