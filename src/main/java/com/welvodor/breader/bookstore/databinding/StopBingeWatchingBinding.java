/*
 * Binds the LinearLayout-rooted stop_binge_watching layout to its two TextViews, tv_btm and
 * tv_top. inflate builds the view and optionally adds it to a parent, then bind looks the two ids
 * up in that order. bind either builds the binding or throws, naming the first id that is missing.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

/** Binding class for stop_binge_watching. */
public final class StopBingeWatchingBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @Nullable public final TextView tvBtm;

  @Nullable public final TextView tvTop;

  private StopBingeWatchingBinding(
      @NonNull LinearLayout rootView,
      @Nullable TextView tvBtm,
      @Nullable TextView tvTop) {
    this.rootView = rootView;
    this.tvBtm = tvBtm;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopBingeWatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopBingeWatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to the addView below, so the returned binding wraps the item
    // view itself even when it is added to parent.
    View root = inflater.inflate(R.layout.stop_binge_watching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopBingeWatchingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tv_btm is absent the method stops here, so tv_top is never examined and only tv_btm is
      // reported.
      id = R.id.tv_btm;
      TextView tvBtm = ViewBindings.findChildViewById(rootView, id);
      if (tvBtm == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      return new StopBingeWatchingBinding((LinearLayout) rootView, tvBtm, tvTop);
    }
    // id holds the failing lookup's value at this point, because each break happens right after
    // the id it tested was assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
