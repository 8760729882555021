/*
 * Binds ranking_type_list_item_layout, whose root is a single TextView. The binding therefore
 * needs no child lookups and cannot fail on a missing id.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvodor.breader.bookstore.R;

public final class RankingTypeListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same object as rootView; the whole layout is this one TextView.
   */
  @NonNull
  public final TextView tvRankingItem;

  private RankingTypeListItemLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView tvRankingItem) {
    this.rootView = rootView;
    this.tvRankingItem = tvRankingItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingTypeListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingTypeListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, and addView runs only when requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ranking_type_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingTypeListItemLayoutBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException when the root is not a TextView.
    TextView tvRankingItem = (TextView) rootView;

    return new RankingTypeListItemLayoutBinding((TextView) rootView, tvRankingItem);
  }
}
