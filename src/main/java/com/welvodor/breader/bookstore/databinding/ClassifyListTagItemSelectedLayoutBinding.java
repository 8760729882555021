/*
 * Binds the selected-state classify list tag item: bind fetches two background Views, a
 * FontTextView and a selection View by id. The RelativeLayout root doubles as
 * rankListTagItemLayout. The unselected layout uses the same tv_rank_tag id but with a
 * MediumBoldTextView, so the two bindings differ in that field's type.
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
import com.welvodor.breader.commonlib.view.widget.FontTextView;

public final class ClassifyListTagItemSelectedLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View itemBgBtm;

  @NonNull
  public final View itemBgTop;

  @NonNull
  public final RelativeLayout rankListTagItemLayout;

  @NonNull
  public final FontTextView tvRankTag;

  @NonNull
  public final View vSelectIcon;

  private ClassifyListTagItemSelectedLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View itemBgBtm, @NonNull View itemBgTop,
      @NonNull RelativeLayout rankListTagItemLayout, @NonNull FontTextView tvRankTag,
      @NonNull View vSelectIcon) {
    this.rootView = rootView;
    this.itemBgBtm = itemBgBtm;
    this.itemBgTop = itemBgTop;
    this.rankListTagItemLayout = rankListTagItemLayout;
    this.tvRankTag = tvRankTag;
    this.vSelectIcon = vSelectIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassifyListTagItemSelectedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassifyListTagItemSelectedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.classify_list_tag_item_selected_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassifyListTagItemSelectedLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the first view not found; lookups
    // after that one are skipped.
    missingId: {
      id = R.id.item_bg_btm;
      View itemBgBtm = ViewBindings.findChildViewById(rootView, id);
      if (itemBgBtm == null) {
        break missingId;
      }

      id = R.id.item_bg_top;
      View itemBgTop = ViewBindings.findChildViewById(rootView, id);
      if (itemBgTop == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, because this field is the root itself. A
      // non-RelativeLayout root fails here, after the two background lookups.
      RelativeLayout rankListTagItemLayout = (RelativeLayout) rootView;

      id = R.id.tv_rank_tag;
      FontTextView tvRankTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTag == null) {
        break missingId;
      }

      id = R.id.v_select_icon;
      View vSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (vSelectIcon == null) {
        break missingId;
      }

      // Reached only with all four child views found, each passed with the root to the private
      // constructor.
      return new ClassifyListTagItemSelectedLayoutBinding((RelativeLayout) rootView, itemBgBtm,
          itemBgTop, rankListTagItemLayout, tvRankTag, vSelectIcon);
    }
    // Turns the saved id into its resource name, so a missing v_select_icon is reported by that
    // entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
