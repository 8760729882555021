/*
 * Inflates or binds the book detail comment list item layout and holds its seven child views in
 * final public fields, so callers reach them without searching again. Both inflate overloads end
 * in bind, and callers holding an existing root can call bind directly. bind needs every listed id
 * beneath the root and a LinearLayout root. A missing child throws NullPointerException naming its
 * id, and a root of another type throws ClassCastException.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.view.widget.BKInfiniteLoopIndicator;

public final class BookdetailCommitListItemLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree returned by getRoot; bind stores here the view it was given, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bookDetailBannerContainer;

  @NonNull
  public final LinearLayout bookDetailCommentDivider;

  @NonNull
  public final RecyclerView bookDetailCommitRecyclerView;

  @NonNull
  public final BKInfiniteLoopIndicator bookDetailListBannerIndicator;

  @NonNull
  public final LinearLayout commentEditContainer;

  @NonNull
  public final LinearLayout commentMoreContainer;

  @NonNull
  public final TextView commentMoreCount;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private BookdetailCommitListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bookDetailBannerContainer,
      @NonNull LinearLayout bookDetailCommentDivider,
      @NonNull RecyclerView bookDetailCommitRecyclerView,
      @NonNull BKInfiniteLoopIndicator bookDetailListBannerIndicator,
      @NonNull LinearLayout commentEditContainer, @NonNull LinearLayout commentMoreContainer,
      @NonNull TextView commentMoreCount) {
    this.rootView = rootView;
    this.bookDetailBannerContainer = bookDetailBannerContainer;
    this.bookDetailCommentDivider = bookDetailCommentDivider;
    this.bookDetailCommitRecyclerView = bookDetailCommitRecyclerView;
    this.bookDetailListBannerIndicator = bookDetailListBannerIndicator;
    this.commentEditContainer = commentEditContainer;
    this.commentMoreContainer = commentMoreContainer;
    this.commentMoreCount = commentMoreCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookdetailCommitListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root then gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookdetailCommitListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params suited to it. Attaching is
    // always false here and done below, so bind gets the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.bookdetail_commit_list_item_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookdetailCommitListItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break out of this labeled block leaves id holding the
    // first id not found. The code after the block reports that id. Lookups run in the order
    // shown, so only the first missing view is named.
    missingId: {
      id = R.id.book_detail_banner_container;
      FrameLayout bookDetailBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailBannerContainer == null) {
        break missingId;
      }

      id = R.id.book_detail_comment_divider;
      LinearLayout bookDetailCommentDivider = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailCommentDivider == null) {
        break missingId;
      }

      id = R.id.book_detail_commit_recycler_view;
      RecyclerView bookDetailCommitRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailCommitRecyclerView == null) {
        break missingId;
      }

      id = R.id.book_detail_list_banner_indicator;
      BKInfiniteLoopIndicator bookDetailListBannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailListBannerIndicator == null) {
        break missingId;
      }

      id = R.id.comment_edit_container;
      LinearLayout commentEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentEditContainer == null) {
        break missingId;
      }

      id = R.id.comment_more_container;
      LinearLayout commentMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentMoreContainer == null) {
        break missingId;
      }

      id = R.id.comment_more_count;
      TextView commentMoreCount = ViewBindings.findChildViewById(rootView, id);
      if (commentMoreCount == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast fails if the root is not a
      // LinearLayout.
      return new BookdetailCommitListItemLayoutBinding((LinearLayout) rootView,
          bookDetailBannerContainer, bookDetailCommentDivider, bookDetailCommitRecyclerView,
          bookDetailListBannerIndicator, commentEditContainer, commentMoreContainer,
          commentMoreCount);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing banner
    // container is reported with an entry name of book_detail_banner_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
