/*
 * Wraps the list_newbook_stock_layout view tree, which holds two mirrored columns, left and right,
 * and two titles. It exposes fourteen required children as typed final fields. A caller inflates
 * the layout, which binds the fresh root, or calls bind on an existing view from that layout. bind
 * checks each child in a fixed sequence and builds the instance only when all are present.
 * Otherwise it throws with the resource name of the first one it could not find, so a half-bound
 * object never escapes.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;

public final class ListNewbookStockLayoutBinding implements ViewBinding {
  /**
   * The layout's LinearLayout root; it is private and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The left and right columns are held as parallel field pairs: a LinearLayout, a RelativeLayout,
   * a RecyclerView, a ProgressBar and a TextView on each side. Code driving one column should
   * touch the matching field of the other side the same way.
   */
  @NonNull
  public final LinearLayout llNewbookLeftView;

  @NonNull
  public final LinearLayout llNewbookRightView;

  /**
   * Both title lines are typed as plain View, so any view class with these IDs is accepted.
   */
  @NonNull
  public final View newBookFirstTitleLine;

  @NonNull
  public final View newBookSecondTitleLine;

  @NonNull
  public final RecyclerView newbookLeftRecyclerView;

  @NonNull
  public final RecyclerView newbookRightRecyclerView;

  /**
   * The left and right progress bars are separate views; showing or hiding one has no effect on
   * the other column.
   */
  @NonNull
  public final ProgressBar pullToRefreshProgressLeft;

  @NonNull
  public final ProgressBar pullToRefreshProgressRight;

  @NonNull
  public final RelativeLayout rlNewbookLeft;

  @NonNull
  public final RelativeLayout rlNewbookRight;

  /**
   * The first and second titles are MediumBoldTextView, a project class, so callers get its API
   * rather than just TextView's.
   */
  @NonNull
  public final MediumBoldTextView tvNewBookFirstTitle;

  @NonNull
  public final MediumBoldTextView tvNewBookSecondTitle;

  @NonNull
  public final TextView tvNewbookLeftMore;

  @NonNull
  public final TextView tvNewbookRightMore;

  /**
   * Private; the only path to an instance is bind, which supplies all fourteen views in this exact
   * parameter order.
   */
  private ListNewbookStockLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNewbookLeftView, @NonNull LinearLayout llNewbookRightView,
      @NonNull View newBookFirstTitleLine, @NonNull View newBookSecondTitleLine,
      @NonNull RecyclerView newbookLeftRecyclerView,
      @NonNull RecyclerView newbookRightRecyclerView,
      @NonNull ProgressBar pullToRefreshProgressLeft,
      @NonNull ProgressBar pullToRefreshProgressRight, @NonNull RelativeLayout rlNewbookLeft,
      @NonNull RelativeLayout rlNewbookRight, @NonNull MediumBoldTextView tvNewBookFirstTitle,
      @NonNull MediumBoldTextView tvNewBookSecondTitle, @NonNull TextView tvNewbookLeftMore,
      @NonNull TextView tvNewbookRightMore) {
    this.rootView = rootView;
    this.llNewbookLeftView = llNewbookLeftView;
    this.llNewbookRightView = llNewbookRightView;
    this.newBookFirstTitleLine = newBookFirstTitleLine;
    this.newBookSecondTitleLine = newBookSecondTitleLine;
    this.newbookLeftRecyclerView = newbookLeftRecyclerView;
    this.newbookRightRecyclerView = newbookRightRecyclerView;
    this.pullToRefreshProgressLeft = pullToRefreshProgressLeft;
    this.pullToRefreshProgressRight = pullToRefreshProgressRight;
    this.rlNewbookLeft = rlNewbookLeft;
    this.rlNewbookRight = rlNewbookRight;
    this.tvNewBookFirstTitle = tvNewBookFirstTitle;
    this.tvNewBookSecondTitle = tvNewBookSecondTitle;
    this.tvNewbookLeftMore = tvNewbookLeftMore;
    this.tvNewbookRightMore = tvNewbookRightMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListNewbookStockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListNewbookStockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the inflater derives the root's layout params from it; attachToRoot
    // stays false so the layout's own root comes back for bind.
    View root = inflater.inflate(R.layout.list_newbook_stock_layout, parent, false);
    // attachToParent true needs a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListNewbookStockLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out
    // with its ID so it can be reported.
    int id;
    missingId: {
      // The lookup order sets which ID is reported when several views are missing. The left
      // LinearLayout is checked first, so it is named ahead of any later absent view.
      id = R.id.ll_newbook_left_view;
      LinearLayout llNewbookLeftView = ViewBindings.findChildViewById(rootView, id);
      if (llNewbookLeftView == null) {
        break missingId;
      }

      id = R.id.ll_newbook_right_view;
      LinearLayout llNewbookRightView = ViewBindings.findChildViewById(rootView, id);
      if (llNewbookRightView == null) {
        break missingId;
      }

      // R.id names mirror the layout's ids exactly, including case. newBook_first_title_line and
      // newbook_left_recycler_view differ in case, so a renamed id in the layout must be matched
      // here.
      id = R.id.newBook_first_title_line;
      View newBookFirstTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (newBookFirstTitleLine == null) {
        break missingId;
      }

      id = R.id.newBook_second_title_line;
      View newBookSecondTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (newBookSecondTitleLine == null) {
        break missingId;
      }

      id = R.id.newbook_left_recycler_view;
      RecyclerView newbookLeftRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newbookLeftRecyclerView == null) {
        break missingId;
      }

      id = R.id.newbook_right_recycler_view;
      RecyclerView newbookRightRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newbookRightRecyclerView == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_progress_left;
      ProgressBar pullToRefreshProgressLeft = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshProgressLeft == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_progress_right;
      ProgressBar pullToRefreshProgressRight = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshProgressRight == null) {
        break missingId;
      }

      id = R.id.rl_newbook_left;
      RelativeLayout rlNewbookLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlNewbookLeft == null) {
        break missingId;
      }

      id = R.id.rl_newbook_right;
      RelativeLayout rlNewbookRight = ViewBindings.findChildViewById(rootView, id);
      if (rlNewbookRight == null) {
        break missingId;
      }

      id = R.id.tv_newBook_first_title;
      MediumBoldTextView tvNewBookFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBookFirstTitle == null) {
        break missingId;
      }

      id = R.id.tv_newBook_second_title;
      MediumBoldTextView tvNewBookSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBookSecondTitle == null) {
        break missingId;
      }

      id = R.id.tv_newbook_left_more;
      TextView tvNewbookLeftMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNewbookLeftMore == null) {
        break missingId;
      }

      id = R.id.tv_newbook_right_more;
      TextView tvNewbookRightMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNewbookRightMore == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; another root type throws ClassCastException
      // after all fourteen lookups.
      return new ListNewbookStockLayoutBinding((LinearLayout) rootView, llNewbookLeftView,
          llNewbookRightView, newBookFirstTitleLine, newBookSecondTitleLine, newbookLeftRecyclerView,
          newbookRightRecyclerView, pullToRefreshProgressLeft, pullToRefreshProgressRight,
          rlNewbookLeft, rlNewbookRight, tvNewBookFirstTitle, tvNewBookSecondTitle,
          tvNewbookLeftMore, tvNewbookRightMore);
    }
    // id holds the last ID assigned before the break. If only rl_newbook_right were missing, the
    // lookups before it succeed and the message names rl_newbook_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
