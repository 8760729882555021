/*
 * Exposes the views of activity_rank_list as final typed fields: a back ImageView and a title in a
 * title bar, a plain View with id v_statusBar, a SmartRefreshLayout, a RecyclerView and an
 * EmptyStateView. Its no-data view is a concrete view rather than a ViewStub, so bind requires it
 * to be present from the start. inflate builds the tree from the resource and passes its root to
 * bind. bind checks seven ids before constructing the binding.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;
import com.welvodor.breader.commonlib.view.EmptyStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRankListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionbarBack;

  /**
   * findChildViewById is generic, so if the view under actionbar_title is of another class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView actionbarTitle;

  @NonNull
  public final SmartRefreshLayout bookstoreSubFragmentRefreshLayout;

  /**
   * A concrete view, always part of the tree; showing or hiding it is left to the caller.
   */
  @NonNull
  public final EmptyStateView layoutNoData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Typed as plain View; bind only needs some view with the v_statusBar id.
   */
  @NonNull
  public final View vStatusBar;

  private ActivityRankListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionbarBack, @NonNull MediumBoldTextView actionbarTitle,
      @NonNull SmartRefreshLayout bookstoreSubFragmentRefreshLayout,
      @NonNull EmptyStateView layoutNoData, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlTitle, @NonNull View vStatusBar) {
    this.rootView = rootView;
    this.actionbarBack = actionbarBack;
    this.actionbarTitle = actionbarTitle;
    this.bookstoreSubFragmentRefreshLayout = bookstoreSubFragmentRefreshLayout;
    this.layoutNoData = layoutNoData;
    this.recyclerView = recyclerView;
    this.rlTitle = rlTitle;
    this.vStatusBar = vStatusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and carries no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's own root; attaching is done
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.actionbar_back;
      ImageView actionbarBack = ViewBindings.findChildViewById(rootView, id);
      if (actionbarBack == null) {
        break missingId;
      }

      id = R.id.actionbar_title;
      MediumBoldTextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      // If this id is absent, actionbar_back and actionbar_title have already been found but are
      // dropped when the exception is thrown.
      id = R.id.bookstore_sub_fragment_refresh_layout;
      SmartRefreshLayout bookstoreSubFragmentRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookstoreSubFragmentRefreshLayout == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      EmptyStateView layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // Last of the seven checks. The id keeps its mixed case, so an error message shows
      // v_statusBar spelled that way.
      id = R.id.v_statusBar;
      View vStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBar == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. rootView and rlTitle share a
      // type, so swapping them would still compile.
      return new ActivityRankListBinding((RelativeLayout) rootView, actionbarBack, actionbarTitle,
          bookstoreSubFragmentRefreshLayout, layoutNoData, recyclerView, rlTitle, vStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
