/*
 * Binds list_view_flipper_layout: a RelativeLayout root with an ImageView and an
 * AdapterViewFlipper below it, exposed as final public fields. The one-argument inflate delegates
 * with no parent. The three-argument form inflates, optionally attaches, then calls bind, which
 * resolves both children by id before constructing the holder, so no holder is built with a child
 * missing.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class ListViewFlipperLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivViewFlipperSpeaker;

  @NonNull
  public final AdapterViewFlipper viewFlipper;

  private ListViewFlipperLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivViewFlipperSpeaker, @NonNull AdapterViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.ivViewFlipperSpeaker = ivViewFlipperSpeaker;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewFlipperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewFlipperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params fitted to parent yet
    // returns the root itself. The addView below does the attaching and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.list_view_flipper_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewFlipperLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view for the error message.
    int id;
    missingId: {
      id = R.id.iv_view_flipper_speaker;
      ImageView ivViewFlipperSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivViewFlipperSpeaker == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      AdapterViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only after both lookups return views; the root cast throws ClassCastException if
      // the view passed in is not a RelativeLayout.
      return new ListViewFlipperLayoutBinding((RelativeLayout) rootView, ivViewFlipperSpeaker,
          viewFlipper);
    }
    // id still holds the last id assigned before the break, e.g. view_flipper when the speaker
    // image was found but the flipper was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
