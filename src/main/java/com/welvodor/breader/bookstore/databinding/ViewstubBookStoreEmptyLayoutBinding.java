/*
 * Binds the viewstub_book_store_empty_layout tree, a RelativeLayout root holding one required
 * TextView, history_empty_hint. Both inflate overloads end in bind, which looks up that child and
 * throws NullPointerException naming its resource when it is absent.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class ViewstubBookStoreEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView historyEmptyHint;

  private ViewstubBookStoreEmptyLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView historyEmptyHint) {
    this.rootView = rootView;
    this.historyEmptyHint = historyEmptyHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubBookStoreEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubBookStoreEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only provides layout params; when attachToParent is true the
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.viewstub_book_store_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubBookStoreEmptyLayoutBinding bind(@NonNull View rootView) {
    TextView historyEmptyHint = ViewBindings.findChildViewById(rootView, R.id.history_empty_hint);
    if (historyEmptyHint == null) {
      throw new NullPointerException("Missing required view with ID: "
      .concat(rootView.getResources().getResourceName(R.id.history_empty_hint)));
    }

    // The cast requires the layout root to be a RelativeLayout; any other root type throws
    // ClassCastException.
    return new ViewstubBookStoreEmptyLayoutBinding((RelativeLayout) rootView, historyEmptyHint);
  }
}
