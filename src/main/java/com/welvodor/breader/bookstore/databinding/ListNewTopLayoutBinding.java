/*
 * Wraps the list_new_top_layout view tree so callers reach its six required children through typed
 * final fields instead of repeated lookups. A caller either inflates the layout, which then runs
 * bind on the new root, or calls bind on a view already inflated from that layout. bind resolves
 * every child once and either returns a fully populated instance or throws, so no field is null
 * after construction.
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
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;

public final class ListNewTopLayoutBinding implements ViewBinding {
  /**
   * The layout's LinearLayout root; it is private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView topListRecyclerView;

  @NonNull
  public final TextView tvMoreinfo;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final TextView tvUpdateDesc;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View verView;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private ListNewTopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView topListRecyclerView, @NonNull TextView tvMoreinfo,
      @NonNull TextView tvSubtitle, @NonNull MediumBoldTextView tvTitle,
      @NonNull TextView tvUpdateDesc, @NonNull View verView) {
    this.rootView = rootView;
    this.topListRecyclerView = topListRecyclerView;
    this.tvMoreinfo = tvMoreinfo;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvUpdateDesc = tvUpdateDesc;
    this.verView = verView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListNewTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListNewTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent without adding it. The returned view is therefore the layout's own root,
    // which bind expects; attaching here would return the parent instead.
    View root = inflater.inflate(R.layout.list_new_top_layout, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListNewTopLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out
    // with its ID so it can be reported.
    int id;
    missingId: {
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
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_desc;
      TextView tvUpdateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDesc == null) {
        break missingId;
      }

      id = R.id.ver_view;
      View verView = ViewBindings.findChildViewById(rootView, id);
      if (verView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all six lookups succeed.
      return new ListNewTopLayoutBinding((LinearLayout) rootView, topListRecyclerView, tvMoreinfo,
          tvSubtitle, tvTitle, tvUpdateDesc, verView);
    }
    // id still holds the ID of the lookup that failed. For example, if tv_moreinfo is absent, the
    // break follows right after id was set to R.id.tv_moreinfo, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
