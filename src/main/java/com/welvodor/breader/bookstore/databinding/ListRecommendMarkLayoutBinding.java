/*
 * Wraps the list_recommend_mark_layout view tree, whose RelativeLayout root is itself one of the
 * exposed views. It has three required children, found by ID. inflate builds the tree and passes
 * its root to bind, or bind is called on an existing view. Binding either returns all four
 * references or throws for the first missing child.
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

public final class ListRecommendMarkLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * recommndMarkView is the same object as the root returned by getRoot, not a separate child.
   * Changes made through either reference affect the same view.
   */
  @NonNull
  public final RelativeLayout recommndMarkView;

  @NonNull
  public final TextView tvRecommendMarkRefresh;

  @NonNull
  public final TextView tvRecommendMarkTime;

  @NonNull
  public final ImageView tvRecommendRefreshIcon;

  /**
   * Private; only bind constructs instances, with the root passed twice, as root and as
   * recommndMarkView.
   */
  private ListRecommendMarkLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout recommndMarkView, @NonNull TextView tvRecommendMarkRefresh,
      @NonNull TextView tvRecommendMarkTime, @NonNull ImageView tvRecommendRefreshIcon) {
    this.rootView = rootView;
    this.recommndMarkView = recommndMarkView;
    this.tvRecommendMarkRefresh = tvRecommendMarkRefresh;
    this.tvRecommendMarkTime = tvRecommendMarkTime;
    this.tvRecommendRefreshIcon = tvRecommendRefreshIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRecommendMarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRecommendMarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params without attaching it, so
    // the returned view is this layout's root.
    View root = inflater.inflate(R.layout.list_recommend_mark_layout, parent, false);
    // attachToParent true needs a non-null parent because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRecommendMarkLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out
    // with its ID so it can be reported.
    int id;
    missingId: {
      // No ID lookup is needed here, because the root is taken as this view. The cast runs before
      // any child lookup, so a root that is not a RelativeLayout throws ClassCastException before
      // any ID is checked.
      RelativeLayout recommndMarkView = (RelativeLayout) rootView;

      id = R.id.tv_recommend_mark_refresh;
      TextView tvRecommendMarkRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendMarkRefresh == null) {
        break missingId;
      }

      id = R.id.tv_recommend_mark_time;
      TextView tvRecommendMarkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendMarkTime == null) {
        break missingId;
      }

      // Despite the tv prefix, this lookup is typed as ImageView; the view with this ID must be an
      // ImageView.
      id = R.id.tv_recommend_refresh_icon;
      ImageView tvRecommendRefreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendRefreshIcon == null) {
        break missingId;
      }

      return new ListRecommendMarkLayoutBinding((RelativeLayout) rootView, recommndMarkView,
          tvRecommendMarkRefresh, tvRecommendMarkTime, tvRecommendRefreshIcon);
    }
    // Only the three child lookups can break out, so the reported name is one of those three IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
