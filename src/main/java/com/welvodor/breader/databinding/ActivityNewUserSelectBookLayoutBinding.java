/*
 * Binds the new-user book selection layout to typed fields. inflate builds the views from the
 * layout resource and bind collects three ViewStub placeholders and three text views from under
 * the root, stopping at the first id that is not found. The stubs come back uninflated. Once a
 * stub is inflated it removes itself from its parent, so its field then points at a detached stub
 * and code must use the view that ViewStub.inflate returns. Each binding holds the views found at
 * bind time and never changes them.
 */
package com.welvodor.breader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.R;

public final class ActivityNewUserSelectBookLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Placeholder only: bind inflates none of the three stubs, and choosing which one to inflate is
   * left to the caller.
   */
  @NonNull
  public final ViewStub recommendBookPlanALayout;

  @NonNull
  public final ViewStub recommendBookPlanBLayout;

  @NonNull
  public final ViewStub recommendBookPlanCLayout;

  @NonNull
  public final TextView tvSelectTipDesc;

  @NonNull
  public final TextView tvSelectTipTitle;

  @NonNull
  public final TextView tvSkipPage;

  private ActivityNewUserSelectBookLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub recommendBookPlanALayout, @NonNull ViewStub recommendBookPlanBLayout,
      @NonNull ViewStub recommendBookPlanCLayout, @NonNull TextView tvSelectTipDesc,
      @NonNull TextView tvSelectTipTitle, @NonNull TextView tvSkipPage) {
    this.rootView = rootView;
    this.recommendBookPlanALayout = recommendBookPlanALayout;
    this.recommendBookPlanBLayout = recommendBookPlanBLayout;
    this.recommendBookPlanCLayout = recommendBookPlanCLayout;
    this.tvSelectTipDesc = tvSelectTipDesc;
    this.tvSelectTipTitle = tvSelectTipTitle;
    this.tvSkipPage = tvSkipPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewUserSelectBookLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Root is built without a parent, so the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUserSelectBookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_user_select_book_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewUserSelectBookLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set for the error below.
    int id;
    missingId: {
      // Checks run A, B, C, then desc, title and skip. If plan B and tv_skip_page were both
      // absent, the message would name the plan B id, because the break happens there first.
      id = R.id.recommend_book_plan_a_layout;
      ViewStub recommendBookPlanALayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookPlanALayout == null) {
        break missingId;
      }

      id = R.id.recommend_book_plan_b_layout;
      ViewStub recommendBookPlanBLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookPlanBLayout == null) {
        break missingId;
      }

      id = R.id.recommend_book_plan_c_layout;
      ViewStub recommendBookPlanCLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookPlanCLayout == null) {
        break missingId;
      }

      id = R.id.tv_select_tip_desc;
      TextView tvSelectTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTipDesc == null) {
        break missingId;
      }

      id = R.id.tv_select_tip_title;
      TextView tvSelectTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTipTitle == null) {
        break missingId;
      }

      id = R.id.tv_skip_page;
      TextView tvSkipPage = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipPage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityNewUserSelectBookLayoutBinding((LinearLayout) rootView,
          recommendBookPlanALayout, recommendBookPlanBLayout, recommendBookPlanCLayout,
          tvSelectTipDesc, tvSelectTipTitle, tvSkipPage);
    }
    // id still holds the last id tried, which is the one that came back null; getResourceName
    // turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
