/*
 * Binds the list_booklist_eight_layout tree: a LinearLayout root holding a heading, a refresh icon
 * in its own LinearLayout, a RecyclerView and a plain View under ver_view. Both inflate methods
 * funnel into bind, which finds each of the five ids and only then builds the instance. As a
 * result, a binding never holds a null view.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;

public final class ListBooklistEightLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final RecyclerView topListRecyclerView;

  @NonNull
  public final MediumBoldTextView tvTitle;

  /**
   * Typed as plain View, so any widget under ver_view passes the lookup in bind.
   */
  @NonNull
  public final View verView;

  private ListBooklistEightLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRefresh, @NonNull LinearLayout refreshLayout,
      @NonNull RecyclerView topListRecyclerView, @NonNull MediumBoldTextView tvTitle,
      @NonNull View verView) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.refreshLayout = refreshLayout;
    this.topListRecyclerView = topListRecyclerView;
    this.tvTitle = tvTitle;
    this.verView = verView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBooklistEightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBooklistEightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the returned view the new root,
    // which is what bind expects; the parent, if given, only shapes its layout params.
    View root = inflater.inflate(R.layout.list_booklist_eight_layout, parent, false);
    // A true flag with a null parent fails at addView, so callers attaching must supply the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBooklistEightLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Five lookups run in a fixed order; the first one to return null jumps out with id still set
    // to that view's id, and later ids are never searched.
    missingId: {
      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      LinearLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.top_list_recycler_view;
      RecyclerView topListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topListRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ver_view;
      View verView = ViewBindings.findChildViewById(rootView, id);
      if (verView == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout; any other root type throws
      // ClassCastException here even though all ids were found.
      return new ListBooklistEightLayoutBinding((LinearLayout) rootView, ivRefresh, refreshLayout,
          topListRecyclerView, tvTitle, verView);
    }
    // getResourceName gives the package:type/entry form, so the message carries a readable name
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
