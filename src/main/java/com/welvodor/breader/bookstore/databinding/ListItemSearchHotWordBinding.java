/*
 * Binds the list_item_search_hot_word layout to two typed children. inflate creates the tree and
 * bind finds iv_word_icon and tv_word_name under the root. bind then wraps them with the root cast
 * to LinearLayout, or it throws NullPointerException with the missing ID's name.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class ListItemSearchHotWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWordIcon;

  @NonNull
  public final TextView tvWordName;

  private ListItemSearchHotWordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWordIcon, @NonNull TextView tvWordName) {
    this.rootView = rootView;
    this.ivWordIcon = ivWordIcon;
    this.tvWordName = tvWordName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchHotWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the view is returned detached even when parent is given, and parent
   * is only used for LayoutParams.
   */
  @NonNull
  public static ListItemSearchHotWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_search_hot_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchHotWordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If iv_word_icon is absent, the first break fires and id still equals R.id.iv_word_icon, so
    // tv_word_name is never searched.
    missingId: {
      id = R.id.iv_word_icon;
      ImageView ivWordIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWordIcon == null) {
        break missingId;
      }

      id = R.id.tv_word_name;
      TextView tvWordName = ViewBindings.findChildViewById(rootView, id);
      if (tvWordName == null) {
        break missingId;
      }

      // Both children are known to be non-null here, and the root must be a LinearLayout for the
      // cast to succeed.
      return new ListItemSearchHotWordBinding((LinearLayout) rootView, ivWordIcon, tvWordName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
