/*
 * Binds the classify list layout: a RelativeLayout with a default placeholder section, two
 * RecyclerViews and a refresh container. The placeholder is exposed as its own
 * LayoutBookDefaultBinding rather than as a raw view. So bind first resolves it by id, then hands
 * it to LayoutBookDefaultBinding.bind, and only then looks up the rest. Both inflate overloads
 * funnel into bind, which either returns a complete binding or throws naming the first missing id.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentClassifyListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutBookDefaultBinding bookDefault;

  @NonNull
  public final RecyclerView bookListRecyclerView;

  @NonNull
  public final RecyclerView rankTagRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentClassifyListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutBookDefaultBinding bookDefault,
      @NonNull RecyclerView bookListRecyclerView, @NonNull RecyclerView rankTagRecyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.bookDefault = bookDefault;
    this.bookListRecyclerView = bookListRecyclerView;
    this.rankTagRecyclerView = rankTagRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassifyListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassifyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, the addView below throws.
    View root = inflater.inflate(R.layout.fragment_classify_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassifyListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order. If both recycler views are missing, the message names
    // book_list_recycler_view, because id was set to it just before its null check broke out.
    missingId: {
      id = R.id.book_default;
      View bookDefault = ViewBindings.findChildViewById(rootView, id);
      if (bookDefault == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method before the remaining
      // three lookups run.
      LayoutBookDefaultBinding binding_bookDefault = LayoutBookDefaultBinding.bind(bookDefault);

      id = R.id.book_list_recycler_view;
      RecyclerView bookListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bookListRecyclerView == null) {
        break missingId;
      }

      id = R.id.rank_tag_recycler_view;
      RecyclerView rankTagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rankTagRecyclerView == null) {
        break missingId;
      }

      // R.id.refresh_layout is searched among this root's descendants only, so a view with the
      // same id in another layout does not interfere.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentClassifyListLayoutBinding((RelativeLayout) rootView, binding_bookDefault,
          bookListRecyclerView, rankTagRecyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
