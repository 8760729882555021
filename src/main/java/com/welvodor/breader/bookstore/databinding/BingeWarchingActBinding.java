/*
 * Binds the binge watching screen layout: a LinearLayout root with a default image, a
 * RelativeLayout, a RecyclerView and a SmartRefreshLayout. inflate builds the view tree from
 * R.layout.binge_warching_act and hands it to bind, which looks up the four children in field
 * order and either returns a binding holding them all or throws for the first absent id.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Fields are final and filled only by the private constructor, which bind alone calls after every
 * lookup has succeeded.
 */
public final class BingeWarchingActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView defImg;

  @NonNull
  public final RelativeLayout ralDef;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private BingeWarchingActBinding(@NonNull LinearLayout rootView, @NonNull ImageView defImg,
      @NonNull RelativeLayout ralDef, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.defImg = defImg;
    this.ralDef = ralDef;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingeWarchingActBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the root's own XML layout params and the returned view
    // is attached nowhere; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingeWarchingActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.binge_warching_act, parent, false);
    if (attachToParent) {
      // addView runs after inflation because the inflater was told not to attach; a null parent
      // here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingeWarchingActBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.def_img;
      ImageView defImg = ViewBindings.findChildViewById(rootView, id);
      if (defImg == null) {
        break missingId;
      }

      id = R.id.ral_def;
      RelativeLayout ralDef = ViewBindings.findChildViewById(rootView, id);
      if (ralDef == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Lookups stop at the first null, so a layout missing both recycler and refreshLayout
      // reports only recycler.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException even though all four children were found.
      return new BingeWarchingActBinding((LinearLayout) rootView, defImg, ralDef, recycler,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
