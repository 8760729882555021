/*
 * Binds a layout with two RecyclerViews, a refresh layout and a retry ViewStub under a
 * RelativeLayout root. bind fetches the four children in order and throws, naming the first absent
 * one, instead of building a partial binding. Both inflate overloads route through bind.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityBooklistAssistLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A second, separate list that bind looks up under its own ID, distinct from the one used for
   * recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerViewAssist;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A ViewStub detaches itself once inflated, so this reference then points at the removed stub,
   * not at the retry content.
   */
  @NonNull
  public final ViewStub viewstubRetryLayout;

  private ActivityBooklistAssistLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewAssist,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ViewStub viewstubRetryLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.recyclerViewAssist = recyclerViewAssist;
    this.refreshLayout = refreshLayout;
    this.viewstubRetryLayout = viewstubRetryLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBooklistAssistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBooklistAssistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_booklist_assist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBooklistAssistLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // If both RecyclerViews are missing, only recycler_view is reported, because it is looked up
      // first.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_assist;
      RecyclerView recyclerViewAssist = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAssist == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.viewstub_retry_layout;
      ViewStub viewstubRetryLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewstubRetryLayout == null) {
        break missingId;
      }

      // The root cast to RelativeLayout runs only after all four lookups succeed; any other root
      // type throws ClassCastException.
      return new ActivityBooklistAssistLayoutBinding((RelativeLayout) rootView, recyclerView,
          recyclerViewAssist, refreshLayout, viewstubRetryLayout);
    }
    // id still holds the ID whose lookup failed, and it is turned into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
