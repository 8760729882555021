/*
 * Binds rank_list_tag_item_unselect_layout, a RelativeLayout tag cell like the selected variant
 * plus a divider_bottom view. bind checks divider_bottom first and then tv_rank_tag. It returns a
 * binding only when both are found below the root and otherwise throws a NullPointerException
 * naming the first missing id.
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

public final class RankListTagItemUnselectLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * It is typed as a plain View, so only View methods such as setVisibility are available without
   * a cast.
   */
  @NonNull
  public final View dividerBottom;

  /**
   * This is the same object as rootView; bind casts the root rather than looking it up by id.
   */
  @NonNull
  public final RelativeLayout rankListTagItemLayout;

  @NonNull
  public final TextView tvRankTag;

  private RankListTagItemUnselectLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividerBottom, @NonNull RelativeLayout rankListTagItemLayout,
      @NonNull TextView tvRankTag) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.rankListTagItemLayout = rankListTagItemLayout;
    this.tvRankTag = tvRankTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankListTagItemUnselectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent layout params; the caller adds
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankListTagItemUnselectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, so the returned root is the layout's own. The optional
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.rank_list_tag_item_unselect_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankListTagItemUnselectLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This is checked first, so when both children are missing the message names divider_bottom,
      // not tv_rank_tag.
      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rankListTagItemLayout = (RelativeLayout) rootView;

      id = R.id.tv_rank_tag;
      TextView tvRankTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTag == null) {
        break missingId;
      }

      return new RankListTagItemUnselectLayoutBinding((RelativeLayout) rootView, dividerBottom,
          rankListTagItemLayout, tvRankTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
