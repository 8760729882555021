/*
 * Binds the video collection layout, a LinearLayout root holding a ScrollIndicatorView and a
 * ViewPager. inflate hands the new tree to bind, which looks up the indicator first and then the
 * pager. It returns the binding only when both exist.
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

public final class FragmentVideoCollectionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Indicator and pager are held as separate fields, and nothing here links them, so any pairing
   * of the two is left to callers.
   */
  @NonNull
  public final ScrollIndicatorView videoCollectionIndicator;

  @NonNull
  public final ViewPager videoCollectionPager;

  private FragmentVideoCollectionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollIndicatorView videoCollectionIndicator,
      @NonNull ViewPager videoCollectionPager) {
    this.rootView = rootView;
    this.videoCollectionIndicator = videoCollectionIndicator;
    this.videoCollectionPager = videoCollectionPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCollectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCollectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The root is added to parent below only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_video_collection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCollectionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the first missing view.
    int id;
    // If the indicator is absent, the pager is never looked up and the message names
    // video_collection_indicator.
    missingId: {
      id = R.id.video_collection_indicator;
      ScrollIndicatorView videoCollectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (videoCollectionIndicator == null) {
        break missingId;
      }

      id = R.id.video_collection_pager;
      ViewPager videoCollectionPager = ViewBindings.findChildViewById(rootView, id);
      if (videoCollectionPager == null) {
        break missingId;
      }

      return new FragmentVideoCollectionLayoutBinding((LinearLayout) rootView,
          videoCollectionIndicator, videoCollectionPager);
    }
    // The id reaching here is always the one whose lookup returned null, since each break follows
    // its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
