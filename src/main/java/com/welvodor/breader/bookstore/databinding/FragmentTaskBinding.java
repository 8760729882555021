/*
 * Binds the task screen layout, whose RelativeLayout root holds a LinearLayout box, a PbWebViewLay
 * and a plain bar view. Both inflate overloads end in bind, which resolves the three children in
 * order. It either builds the binding, whose fields are never reassigned, or throws naming the
 * first absent id.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.view.storecontrol.PbWebViewLay;

public final class FragmentTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout boxLayout;

  @NonNull
  public final PbWebViewLay taskPullRefreshWebview;

  @NonNull
  public final View viewBar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout boxLayout, @NonNull PbWebViewLay taskPullRefreshWebview,
      @NonNull View viewBar) {
    this.rootView = rootView;
    this.boxLayout = boxLayout;
    this.taskPullRefreshWebview = taskPullRefreshWebview;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the root stays unattached and gets no layout params from a container.
   */
  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than by the inflater. Passing true
    // with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the first missing view.
    int id;
    missingId: {
      id = R.id.box_layout;
      LinearLayout boxLayout = ViewBindings.findChildViewById(rootView, id);
      if (boxLayout == null) {
        break missingId;
      }

      id = R.id.task_pull_refresh_webview;
      // The lookup's type comes from the assignment target, so a view with this id but of another
      // class throws ClassCastException here instead of being reported missing.
      PbWebViewLay taskPullRefreshWebview = ViewBindings.findChildViewById(rootView, id);
      if (taskPullRefreshWebview == null) {
        break missingId;
      }

      id = R.id.view_Bar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout, and any other root
      // type throws here.
      return new FragmentTaskBinding((RelativeLayout) rootView, boxLayout,
          taskPullRefreshWebview, viewBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
