/*
 * Binds the arrow, progress indicator and title of a merge layout, whose children have no root of
 * their own and are placed straight into a caller's container. inflate therefore requires a
 * parent, inflates into it and binds against that parent, so getRoot returns the container rather
 * than a view from this layout. bind throws, naming the id, when any of the three children is
 * absent below the given view.
 */
package com.tornevan.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.tornevan.lib.ui.R;

/** A view binding class for the merge layout refresh_footer_layout.xml file */
public final class RefreshFooterLayoutBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever container the caller supplied, not a fixed layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView srlClassicsArrow;

  @NonNull
  public final CircularProgressIndicator srlClassicsProgress;

  @NonNull
  public final TextView srlClassicsTitle;

  private RefreshFooterLayoutBinding(@NonNull View rootView,
      @NonNull ImageView srlClassicsArrow,
      @NonNull CircularProgressIndicator srlClassicsProgress, @NonNull TextView srlClassicsTitle) {
    this.rootView = rootView;
    this.srlClassicsArrow = srlClassicsArrow;
    this.srlClassicsProgress = srlClassicsProgress;
    this.srlClassicsTitle = srlClassicsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the merged children to parent, which a merge layout needs.
    // The return value is not used because binding starts from parent.
    inflater.inflate(R.layout.refresh_footer_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RefreshFooterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.srl_classics_arrow;
      ImageView srlClassicsArrow = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsArrow == null) {
        break missingId;
      }

      id = R.id.srl_classics_progress;
      CircularProgressIndicator srlClassicsProgress = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsProgress == null) {
        break missingId;
      }

      id = R.id.srl_classics_title;
      TextView srlClassicsTitle = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsTitle == null) {
        break missingId;
      }

      // No cast here: the root is kept as a plain View, unlike the bindings whose layouts have
      // their own root.
      return new RefreshFooterLayoutBinding(rootView, srlClassicsArrow, srlClassicsProgress,
          srlClassicsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
