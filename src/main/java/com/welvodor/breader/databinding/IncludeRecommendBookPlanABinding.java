/*
 * Binds a LinearLayout-rooted layout to a MyGridView, a nested LinearLayout and a
 * MediumBoldTextView, and exposes the root a second time as ralSelectSex. inflate builds the tree
 * and bind fills the fields. bind finds three children by id and takes the fourth field from the
 * root itself, so only those three ids can fail. The first missing one stops binding with a
 * NullPointerException naming it.
 */
package com.welvodor.breader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.R;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;
import com.welvodor.breader.commonlib.view.widget.MyGridView;

public final class IncludeRecommendBookPlanABinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyGridView gvSelectSex;

  @NonNull
  public final LinearLayout laySelectSexs;

  @NonNull
  public final LinearLayout ralSelectSex;

  @NonNull
  public final MediumBoldTextView selectSexRead;

  /**
   * bind passes the same object as rootView and ralSelectSex, so getRoot and that field refer to
   * one view.
   */
  private IncludeRecommendBookPlanABinding(@NonNull LinearLayout rootView,
      @NonNull MyGridView gvSelectSex, @NonNull LinearLayout laySelectSexs,
      @NonNull LinearLayout ralSelectSex, @NonNull MediumBoldTextView selectSexRead) {
    this.rootView = rootView;
    this.gvSelectSex = gvSelectSex;
    this.laySelectSexs = laySelectSexs;
    this.ralSelectSex = ralSelectSex;
    this.selectSexRead = selectSexRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRecommendBookPlanABinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRecommendBookPlanABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_recommend_book_plan_a, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRecommendBookPlanABinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, and id then holds that view's id for the message.
    missingId: {
      id = R.id.gv_select_sex;
      MyGridView gvSelectSex = ViewBindings.findChildViewById(rootView, id);
      if (gvSelectSex == null) {
        break missingId;
      }

      id = R.id.lay_select_sexs;
      LinearLayout laySelectSexs = ViewBindings.findChildViewById(rootView, id);
      if (laySelectSexs == null) {
        break missingId;
      }

      // The root view itself is the ral_select_sex layout.
      LinearLayout ralSelectSex = (LinearLayout) rootView;

      // This lookup runs after the root cast, so a root that is not a LinearLayout throws
      // ClassCastException before it is reached.
      id = R.id.select_sex_read;
      MediumBoldTextView selectSexRead = ViewBindings.findChildViewById(rootView, id);
      if (selectSexRead == null) {
        break missingId;
      }

      return new IncludeRecommendBookPlanABinding((LinearLayout) rootView, gvSelectSex, laySelectSexs,
          ralSelectSex, selectSexRead);
    }
    // Example: with gv_select_sex present but lay_select_sexs absent, id holds
    // R.id.lay_select_sexs here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
