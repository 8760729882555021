/*
 * Binds the activity_base_book_list layout, whose root is a RelativeLayout, to five typed child
 * references. inflate builds the view tree and passes it to bind. bind finds each child by id in a
 * fixed order and throws with the resource name of the first one missing. The private constructor
 * runs only when all five exist, so every public field is non-null.
 */
package com.welvodor.breader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.R;

public final class ActivityBaseBookListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout laySearch;

  @NonNull
  public final RelativeLayout ralBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tv;

  /**
   * Kept as plain View; binding only requires that a view with this id exists.
   */
  @NonNull
  public final View vStatusBar;

  private ActivityBaseBookListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout laySearch, @NonNull RelativeLayout ralBg,
      @NonNull RecyclerView recyclerView, @NonNull TextView tv, @NonNull View vStatusBar) {
    this.rootView = rootView;
    this.laySearch = laySearch;
    this.ralBg = ralBg;
    this.recyclerView = recyclerView;
    this.tv = tv;
    this.vStatusBar = vStatusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.activity_base_book_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBookListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    // The id is set before each lookup, so after a break it identifies the first missing child.
    missingId: {
      id = R.id.lay_search;
      LinearLayout laySearch = ViewBindings.findChildViewById(rootView, id);
      if (laySearch == null) {
        break missingId;
      }

      id = R.id.ral_bg;
      RelativeLayout ralBg = ViewBindings.findChildViewById(rootView, id);
      if (ralBg == null) {
        break missingId;
      }

      // Any descendant with this id satisfies the lookup, and a wrong view class fails when
      // assigned.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.v_statusBar;
      View vStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBar == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top element is a RelativeLayout.
      return new ActivityBaseBookListBinding((RelativeLayout) rootView, laySearch, ralBg,
          recyclerView, tv, vStatusBar);
    }
    // The message carries the full resource name of the absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
