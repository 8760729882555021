/*
 * Binds the list_booklist_end_book_layout tree, whose LinearLayout root holds a RecyclerView and a
 * heading typed as FontTextView. Both inflate methods end in bind, which needs both ids present
 * and the root to be a LinearLayout before it builds the instance.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.view.widget.FontTextView;

public final class ListBooklistEndBookLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Unlike the title fields of the neighbouring bindings, this one is a FontTextView; the
   * assignment in bind fails with ClassCastException if the layout uses another type under
   * tv_title.
   */
  @NonNull
  public final FontTextView tvTitle;

  private ListBooklistEndBookLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBooklistEndBookLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBooklistEndBookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_booklist_end_book_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBooklistEndBookLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // recyclerView is looked up first, so when both views are missing the exception names the
    // recyclerView id and tv_title is never searched.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after both lookups pass, so a missing view is reported before a
      // wrong root type would be.
      return new ListBooklistEndBookLayoutBinding((LinearLayout) rootView, recyclerView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
