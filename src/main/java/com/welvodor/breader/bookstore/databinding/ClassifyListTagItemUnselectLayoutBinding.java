/*
 * Binds the unselected classify list tag item: a RelativeLayout root that doubles as
 * rankListTagItemLayout and one MediumBoldTextView found by id. inflate builds the tree and
 * delegates to bind. A missing text view throws NullPointerException naming its id.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;

public final class ClassifyListTagItemUnselectLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rankListTagItemLayout;

  @NonNull
  public final MediumBoldTextView tvRankTag;

  private ClassifyListTagItemUnselectLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rankListTagItemLayout, @NonNull MediumBoldTextView tvRankTag) {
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
  public static ClassifyListTagItemUnselectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassifyListTagItemUnselectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.classify_list_tag_item_unselect_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassifyListTagItemUnselectLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The root cast comes first, so a root that is not a RelativeLayout throws ClassCastException
    // before any lookup. It is also why the only path that breaks out has assigned id.
    missingId: {
      RelativeLayout rankListTagItemLayout = (RelativeLayout) rootView;

      id = R.id.tv_rank_tag;
      MediumBoldTextView tvRankTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTag == null) {
        break missingId;
      }

      return new ClassifyListTagItemUnselectLayoutBinding((RelativeLayout) rootView,
          rankListTagItemLayout, tvRankTag);
    }
    // Reached only when tv_rank_tag was not found, so the message always names that id's resource
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
