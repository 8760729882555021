/*
 * Binds the rank_list_tag_item_selected_layout resource, whose RelativeLayout root holds one
 * tv_rank_tag text. inflate builds the tree and passes its root to bind, which checks that
 * tv_rank_tag exists before it creates the binding.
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

public final class RankListTagItemSelectedLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root instead of looking up a child
   * id.
   */
  @NonNull
  public final RelativeLayout rankListTagItemLayout;

  @NonNull
  public final TextView tvRankTag;

  private RankListTagItemSelectedLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rankListTagItemLayout, @NonNull TextView tvRankTag) {
    this.rootView = rootView;
    this.rankListTagItemLayout = rankListTagItemLayout;
    this.tvRankTag = tvRankTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankListTagItemSelectedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankListTagItemSelectedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The root is attached by
    // addView afterwards when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rank_list_tag_item_selected_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankListTagItemSelectedLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This throws ClassCastException when rootView is not a RelativeLayout.
      RelativeLayout rankListTagItemLayout = (RelativeLayout) rootView;

      id = R.id.tv_rank_tag;
      TextView tvRankTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTag == null) {
        break missingId;
      }

      return new RankListTagItemSelectedLayoutBinding((RelativeLayout) rootView,
          rankListTagItemLayout, tvRankTag);
    }
    // This is reached only when tv_rank_tag is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
