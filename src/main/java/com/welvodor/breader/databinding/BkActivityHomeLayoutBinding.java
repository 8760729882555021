/*
 * Binds the bookstore home layout to typed fields: an indicator row and its container, a divider
 * view, a paging view, a permission-hint stub, and the root again under its own name. inflate
 * builds the views from the layout resource and bind finds five children by id in order, then
 * reuses the root for the sixth field. A missing child stops the bind with an error naming its id.
 */
package com.welvodor.breader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.R;
import com.welvodor.breader.commonlib.view.indicator.viewpager.SViewPager;

public final class BkActivityHomeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bookstoreHomeIndicator;

  /**
   * Declared as a plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View bookstoreHomeLine;

  @NonNull
  public final SViewPager bookstoreHomeViewPager;

  /**
   * Left uninflated; after ViewStub.inflate the stub leaves the tree and this field keeps the
   * detached stub.
   */
  @NonNull
  public final ViewStub permissionHintLayout;

  @NonNull
  public final RelativeLayout rlBookstoreHomeIndicator;

  /**
   * Holds the same object as rootView and getRoot.
   */
  @NonNull
  public final RelativeLayout rlRootLayout;

  private BkActivityHomeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bookstoreHomeIndicator, @NonNull View bookstoreHomeLine,
      @NonNull SViewPager bookstoreHomeViewPager, @NonNull ViewStub permissionHintLayout,
      @NonNull RelativeLayout rlBookstoreHomeIndicator, @NonNull RelativeLayout rlRootLayout) {
    this.rootView = rootView;
    this.bookstoreHomeIndicator = bookstoreHomeIndicator;
    this.bookstoreHomeLine = bookstoreHomeLine;
    this.bookstoreHomeViewPager = bookstoreHomeViewPager;
    this.permissionHintLayout = permissionHintLayout;
    this.rlBookstoreHomeIndicator = rlBookstoreHomeIndicator;
    this.rlRootLayout = rlRootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BkActivityHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BkActivityHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bk_activity_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BkActivityHomeLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set for the error below.
    int id;
    missingId: {
      // Order: indicator, line, viewPager, permission stub, indicator container. The first one
      // that is null is the one named in the error.
      id = R.id.bookstore_home_indicator;
      LinearLayout bookstoreHomeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bookstoreHomeIndicator == null) {
        break missingId;
      }

      id = R.id.bookstore_home_line;
      View bookstoreHomeLine = ViewBindings.findChildViewById(rootView, id);
      if (bookstoreHomeLine == null) {
        break missingId;
      }

      id = R.id.bookstore_home_viewPager;
      // findChildViewById casts to the declared type, so this id must belong to an SViewPager or
      // bind throws ClassCastException.
      SViewPager bookstoreHomeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bookstoreHomeViewPager == null) {
        break missingId;
      }

      id = R.id.permission_hint_layout;
      ViewStub permissionHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionHintLayout == null) {
        break missingId;
      }

      id = R.id.rl_bookstore_home_indicator;
      RelativeLayout rlBookstoreHomeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rlBookstoreHomeIndicator == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is reported before a root of the
      // wrong type would be.
      RelativeLayout rlRootLayout = (RelativeLayout) rootView;

      return new BkActivityHomeLayoutBinding((RelativeLayout) rootView, bookstoreHomeIndicator,
          bookstoreHomeLine, bookstoreHomeViewPager, permissionHintLayout,
          rlBookstoreHomeIndicator, rlRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
