/*
 * Binds ranking_list_layout, a LinearLayout section with a lineTop view, two RecyclerViews, four
 * FontTextView labels and a rankingTvAll text. bind checks eight child ids in declaration order
 * and builds the binding only if all of them resolve. bind sets no adapter on either RecyclerView,
 * so the caller supplies one. Unlike the item bindings, the root has no field of its own and is
 * reached only through getRoot.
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

public final class RankingListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lineTop;

  @NonNull
  public final RecyclerView rankingRecyclerView;

  /**
   * The four labels are separate fields rather than an array, so code that handles them as a group
   * must name each one.
   */
  @NonNull
  public final FontTextView rankingTv1;

  @NonNull
  public final FontTextView rankingTv2;

  @NonNull
  public final FontTextView rankingTv3;

  @NonNull
  public final FontTextView rankingTv4;

  @NonNull
  public final TextView rankingTvAll;

  @NonNull
  public final RecyclerView rankingTypeRecyclerView;

  private RankingListLayoutBinding(@NonNull LinearLayout rootView, @NonNull View lineTop,
      @NonNull RecyclerView rankingRecyclerView, @NonNull FontTextView rankingTv1,
      @NonNull FontTextView rankingTv2, @NonNull FontTextView rankingTv3,
      @NonNull FontTextView rankingTv4, @NonNull TextView rankingTvAll,
      @NonNull RecyclerView rankingTypeRecyclerView) {
    this.rootView = rootView;
    this.lineTop = lineTop;
    this.rankingRecyclerView = rankingRecyclerView;
    this.rankingTv1 = rankingTv1;
    this.rankingTv2 = rankingTv2;
    this.rankingTv3 = rankingTv3;
    this.rankingTv4 = rankingTv4;
    this.rankingTvAll = rankingTvAll;
    this.rankingTypeRecyclerView = rankingTypeRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent layout params, so the caller
    // must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, so the call returns the section's own root while the
    // parent supplies layout params. The optional addView needs a non-null parent.
    View root = inflater.inflate(R.layout.ranking_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first miss in this order. For instance, a missing ranking_tv_3 means
      // ranking_tv_4 and later ids are never checked and the message names ranking_tv_3.
      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.ranking_recycler_view;
      RecyclerView rankingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rankingRecyclerView == null) {
        break missingId;
      }

      id = R.id.ranking_tv_1;
      // The assignment casts the found view implicitly. A view with this id that is not a
      // FontTextView throws ClassCastException instead of the missing-view exception.
      FontTextView rankingTv1 = ViewBindings.findChildViewById(rootView, id);
      if (rankingTv1 == null) {
        break missingId;
      }

      id = R.id.ranking_tv_2;
      FontTextView rankingTv2 = ViewBindings.findChildViewById(rootView, id);
      if (rankingTv2 == null) {
        break missingId;
      }

      id = R.id.ranking_tv_3;
      FontTextView rankingTv3 = ViewBindings.findChildViewById(rootView, id);
      if (rankingTv3 == null) {
        break missingId;
      }

      id = R.id.ranking_tv_4;
      FontTextView rankingTv4 = ViewBindings.findChildViewById(rootView, id);
      if (rankingTv4 == null) {
        break missingId;
      }

      id = R.id.ranking_tv_all;
      TextView rankingTvAll = ViewBindings.findChildViewById(rootView, id);
      if (rankingTvAll == null) {
        break missingId;
      }

      id = R.id.ranking_type_recycler_view;
      RecyclerView rankingTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rankingTypeRecyclerView == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup succeeded. A root that is not a
      // LinearLayout therefore fails with ClassCastException only once all eight children were
      // found.
      return new RankingListLayoutBinding((LinearLayout) rootView, lineTop, rankingRecyclerView,
          rankingTv1, rankingTv2, rankingTv3, rankingTv4, rankingTvAll, rankingTypeRecyclerView);
    }
    // getResourceName yields the "package:type/entry" form, so the message ends with something
    // like ":id/ranking_tv_3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
