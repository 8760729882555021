/*
 * Binds the list_top_list_layout resource to typed fields. inflate builds the view tree and hands
 * its root to bind, which finds a RecyclerView and four text views by id and passes them to the
 * private constructor. If any of them is absent, bind throws with that view's resource name.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.view.widget.FontTextView;

public final class ListTopListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only non-text child held here; this binding only exposes it and does not set its adapter
   * or layout manager.
   */
  @NonNull
  public final RecyclerView topListRecyclerView;

  @NonNull
  public final TextView tvMoreinfo;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Must be a FontTextView under id tv_title, otherwise the lookup in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final TextView tvUpdateDesc;

  /**
   * Called only from bind after all five lookups have returned non-null, so no field is ever null.
   */
  private ListTopListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView topListRecyclerView, @NonNull TextView tvMoreinfo,
      @NonNull TextView tvSubtitle, @NonNull FontTextView tvTitle, @NonNull TextView tvUpdateDesc) {
    this.rootView = rootView;
    this.topListRecyclerView = topListRecyclerView;
    this.tvMoreinfo = tvMoreinfo;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvUpdateDesc = tvUpdateDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTopListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only to build the root's layout params; attaching happens
   * through a separate addView. A non-null parent is required whenever attachToParent is true.
   */
  @NonNull
  public static ListTopListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_top_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks five ids in a fixed order and stops at the first one that is absent; the root must be a
   * LinearLayout because of the final cast.
   */
  @NonNull
  public static ListTopListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the missing view; for
      // example, if only tv_subtitle is absent, the first two lookups succeed and the message
      // names tv_subtitle.
      id = R.id.top_list_recycler_view;
      RecyclerView topListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topListRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_moreinfo;
      TextView tvMoreinfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreinfo == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_desc;
      TextView tvUpdateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDesc == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded.
      return new ListTopListLayoutBinding((LinearLayout) rootView, topListRecyclerView, tvMoreinfo,
          tvSubtitle, tvTitle, tvUpdateDesc);
    }
    // Converts the id into its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
