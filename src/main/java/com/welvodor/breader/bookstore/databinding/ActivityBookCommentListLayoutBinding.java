/*
 * Binds the book comment list layout, resolving its recycler view and SmartRefreshLayout by id
 * under a RelativeLayout root. bind fails with a NullPointerException naming the first missing id,
 * so every public field is non-null after construction.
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

public final class ActivityBookCommentListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityBookCommentListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookCommentListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookCommentListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the view is added to it only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_book_comment_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookCommentListLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run recycler_view, then refresh_layout; a failed lookup breaks out with id set to
    // that view, so if only refresh_layout is absent the error names it.
    missingId: {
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

      // The cast to RelativeLayout throws ClassCastException for any other root type.
      return new ActivityBookCommentListLayoutBinding((RelativeLayout) rootView, recyclerView,
          refreshLayout);
    }
    // Resolves the numeric id to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
