/*
 * Wraps the inflated activity_library_layout tree so code can reach its two RecyclerViews, the
 * divider and the empty-state stub through final fields instead of repeated findViewById calls.
 * Both inflate overloads end in bind. bind checks all four ids and throws NullPointerException
 * naming the first one that is absent. Otherwise it builds the binding around the RelativeLayout
 * root.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class ActivityLibraryLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView classifyListRecyclerView;

  /**
   * Typed as plain View, so bind accepts any widget class that carries the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView libraryTagRecyclerView;

  /**
   * bind looks this up by id, so calling bind on a tree whose stub was already inflated fails
   * unless some view there still carries this id.
   */
  @NonNull
  public final ViewStub viewstubEmptyLayout;

  private ActivityLibraryLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView classifyListRecyclerView, @NonNull View divider,
      @NonNull RecyclerView libraryTagRecyclerView, @NonNull ViewStub viewstubEmptyLayout) {
    this.rootView = rootView;
    this.classifyListRecyclerView = classifyListRecyclerView;
    this.divider = divider;
    this.libraryTagRecyclerView = libraryTagRecyclerView;
    this.viewstubEmptyLayout = viewstubEmptyLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLibraryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLibraryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed; only the parent and the attach flag vary between callers.
    View root = inflater.inflate(R.layout.activity_library_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLibraryLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Example: a tree with classify_list_recycler_view and divider but no
      // library_tag_recycler_view passes two checks and breaks on the third. The exception then
      // names library_tag_recycler_view.
      id = R.id.classify_list_recycler_view;
      RecyclerView classifyListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (classifyListRecyclerView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.library_tag_recycler_view;
      RecyclerView libraryTagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (libraryTagRecyclerView == null) {
        break missingId;
      }

      id = R.id.viewstub_empty_layout;
      ViewStub viewstubEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewstubEmptyLayout == null) {
        break missingId;
      }

      // Every argument is non-null at this point, which keeps the @NonNull contract on the public
      // fields.
      return new ActivityLibraryLayoutBinding((RelativeLayout) rootView, classifyListRecyclerView,
          divider, libraryTagRecyclerView, viewstubEmptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
