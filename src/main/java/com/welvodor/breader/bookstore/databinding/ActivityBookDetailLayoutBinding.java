/*
 * Wraps the book-detail screen layout in a binding that holds a typed reference to each of its
 * twelve required child views. inflate builds the tree from the layout and hands the root to bind.
 * bind checks the children one at a time and stops on the first one absent, throwing with that
 * view's resource name. No binding is ever built with a null field, and getRoot returns the
 * RelativeLayout root itself.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;

public final class ActivityBookDetailLayoutBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout, so callers reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flListenBook;

  @NonNull
  public final ImageView ivAddBookshelf;

  @NonNull
  public final ImageView ivListenBook;

  @NonNull
  public final ImageView ivRedPoint;

  @NonNull
  public final LinearLayout llAddBookshelf;

  @NonNull
  public final LinearLayout llGoListenBook;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAddBookshelf;

  @NonNull
  public final MediumBoldTextView tvReadNow;

  /**
   * A ViewStub removes itself from the hierarchy when inflated. After that, this field still
   * points at the detached stub, not at the inflated retry layout.
   */
  @NonNull
  public final ViewStub viewstubRetryLayout;

  private ActivityBookDetailLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull View divider,
      @NonNull FrameLayout flListenBook, @NonNull ImageView ivAddBookshelf,
      @NonNull ImageView ivListenBook, @NonNull ImageView ivRedPoint,
      @NonNull LinearLayout llAddBookshelf, @NonNull LinearLayout llGoListenBook,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAddBookshelf,
      @NonNull MediumBoldTextView tvReadNow, @NonNull ViewStub viewstubRetryLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.divider = divider;
    this.flListenBook = flListenBook;
    this.ivAddBookshelf = ivAddBookshelf;
    this.ivListenBook = ivListenBook;
    this.ivRedPoint = ivRedPoint;
    this.llAddBookshelf = llAddBookshelf;
    this.llGoListenBook = llGoListenBook;
    this.recyclerView = recyclerView;
    this.tvAddBookshelf = tvAddBookshelf;
    this.tvReadNow = tvReadNow;
    this.viewstubRetryLayout = viewstubRetryLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here. Adding the root to the
    // parent is left to the check below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_book_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookDetailLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field-name order, so if both divider and recycler_view are absent, the
      // message names divider, the earlier one.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_listen_book;
      FrameLayout flListenBook = ViewBindings.findChildViewById(rootView, id);
      if (flListenBook == null) {
        break missingId;
      }

      id = R.id.iv_add_bookshelf;
      ImageView ivAddBookshelf = ViewBindings.findChildViewById(rootView, id);
      if (ivAddBookshelf == null) {
        break missingId;
      }

      id = R.id.iv_listen_book;
      ImageView ivListenBook = ViewBindings.findChildViewById(rootView, id);
      if (ivListenBook == null) {
        break missingId;
      }

      id = R.id.iv_red_point;
      ImageView ivRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPoint == null) {
        break missingId;
      }

      id = R.id.ll_add_bookshelf;
      LinearLayout llAddBookshelf = ViewBindings.findChildViewById(rootView, id);
      if (llAddBookshelf == null) {
        break missingId;
      }

      id = R.id.ll_go_listen_book;
      LinearLayout llGoListenBook = ViewBindings.findChildViewById(rootView, id);
      if (llGoListenBook == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_add_bookshelf;
      TextView tvAddBookshelf = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBookshelf == null) {
        break missingId;
      }

      id = R.id.tv_read_now;
      // The result is assigned as MediumBoldTextView. findChildViewById is generic, so a view of
      // another type under this ID fails with ClassCastException at this assignment.
      MediumBoldTextView tvReadNow = ViewBindings.findChildViewById(rootView, id);
      if (tvReadNow == null) {
        break missingId;
      }

      id = R.id.viewstub_retry_layout;
      ViewStub viewstubRetryLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewstubRetryLayout == null) {
        break missingId;
      }

      // The root cast runs only after all twelve lookups succeed; a root of another type then
      // throws ClassCastException.
      return new ActivityBookDetailLayoutBinding((RelativeLayout) rootView, bottomLayout, divider,
          flListenBook, ivAddBookshelf, ivListenBook, ivRedPoint, llAddBookshelf, llGoListenBook,
          recyclerView, tvAddBookshelf, tvReadNow, viewstubRetryLayout);
    }
    // Reached only through break, with id still holding the failing ID. getResourceName turns that
    // ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
