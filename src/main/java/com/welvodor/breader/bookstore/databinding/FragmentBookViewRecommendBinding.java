/*
 * Binds the book recommendation layout to typed fields: a RelativeLayout holding a divider, a
 * close icon, a list, a refresh container and two text views. Callers use either inflate overload
 * or bind on an existing view, and every path ends in bind. bind resolves each child by id in a
 * fixed order and then either returns a binding holding all six or throws. The constructor is
 * private, so bind is the only way to create one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentBookViewRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bookRecommendDivider;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvBookRecommendTitle;

  @NonNull
  public final TextView tvRecommendRefresh;

  private FragmentBookViewRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull View bookRecommendDivider, @NonNull ImageView ivClose,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvBookRecommendTitle, @NonNull TextView tvRecommendRefresh) {
    this.rootView = rootView;
    this.bookRecommendDivider = bookRecommendDivider;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvBookRecommendTitle = tvBookRecommendTitle;
    this.tvRecommendRefresh = tvRecommendRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookViewRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookViewRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching waits for the explicit addView, so it
    // happens only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_book_view_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookViewRecommendBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break out of this block, it still names the
    // view that came back null. The first missing id in this order is the one reported.
    missingId: {
      id = R.id.book_recommend_divider;
      View bookRecommendDivider = ViewBindings.findChildViewById(rootView, id);
      if (bookRecommendDivider == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_book_recommend_title;
      TextView tvBookRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookRecommendTitle == null) {
        break missingId;
      }

      id = R.id.tv_recommend_refresh;
      TextView tvRecommendRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendRefresh == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all six children are found, and it throws
      // ClassCastException if the root is another type.
      return new FragmentBookViewRecommendBinding((RelativeLayout) rootView, bookRecommendDivider,
          ivClose, recyclerView, refreshLayout, tvBookRecommendTitle, tvRecommendRefresh);
    }
    // For example, a missing close icon breaks out with id equal to R.id.iv_close, and
    // getResourceName turns that into a package:id/iv_close name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
