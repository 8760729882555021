/*
 * Binds the new_video_play_act layout to a holder that exposes its RelativeLayout root and one
 * RecyclerView child. Both inflate overloads end in bind, and bind can also be called on a root
 * that is already inflated. bind finds the recycler by id and throws a NullPointerException that
 * names the id when the recycler is absent.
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

public final class NewVideoPlayActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView mainRecyclerView;

  private NewVideoPlayActBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView mainRecyclerView) {
    this.rootView = rootView;
    this.mainRecyclerView = mainRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewVideoPlayActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewVideoPlayActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so parent only supplies layout
    // parameters. Attaching is done by hand below, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.new_video_play_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewVideoPlayActBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.main_recycler_view;
      RecyclerView mainRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainRecyclerView == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a root that is not a RelativeLayout throws
      // ClassCastException.
      return new NewVideoPlayActBinding((RelativeLayout) rootView, mainRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
