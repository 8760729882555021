/*
 * Binds the list_today_recommend_layout resource to typed fields. inflate builds the view tree and
 * passes the root to bind, which looks up thirty required descendant views by id in a fixed order
 * and passes them to the private constructor. Many of the fields come in parallel groups numbered
 * 1 to 5 (covers, item layouts, subtitles and titles), and each numbered view is a separate field
 * with no array or list behind it. A missing view makes bind throw with that view's resource name,
 * so a binding never exists with a null field.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;
import com.welvodor.breader.commonlib.view.widget.FontTextView;

public final class ListTodayRecommendLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot; it is a different object from
   * refreshLayout even though both are LinearLayouts.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, as is viewBgColor, so only View methods are available on either
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageBgColor;

  @NonNull
  public final ImageView ivCover1;

  @NonNull
  public final ImageView ivCover2;

  @NonNull
  public final ImageView ivCover3;

  @NonNull
  public final ImageView ivCover4;

  @NonNull
  public final ImageView ivCover5;

  @NonNull
  public final ImageView ivRefresh;

  /**
   * The five llItemLayout fields are RelativeLayouts found by their own ids; they are not tied to
   * the numbered cover, subtitle or title fields by any code here, only by matching number.
   */
  @NonNull
  public final RelativeLayout llItemLayout1;

  @NonNull
  public final RelativeLayout llItemLayout2;

  @NonNull
  public final RelativeLayout llItemLayout3;

  @NonNull
  public final RelativeLayout llItemLayout4;

  @NonNull
  public final RelativeLayout llItemLayout5;

  /**
   * A LinearLayout below the root, looked up by id like the other fields and distinct from
   * rootView.
   */
  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final TextView tvKindTag;

  @NonNull
  public final TextView tvPopularTag1;

  @NonNull
  public final TextView tvPopularTag2;

  @NonNull
  public final TextView tvSubTitle1;

  @NonNull
  public final TextView tvSubTitle2;

  @NonNull
  public final TextView tvSubTitle3;

  @NonNull
  public final TextView tvSubTitle4;

  @NonNull
  public final TextView tvSubTitle5;

  /**
   * tvTitle (id tv_title) is a FontTextView and a different view from tvTitle1 (id tv_title1); the
   * two names differ only by the trailing digit.
   */
  @NonNull
  public final FontTextView tvTitle;

  /**
   * tvTitle1 is declared as a plain TextView while tvTitle2 to tvTitle5 are MediumBoldTextView, so
   * the five numbered titles do not share one declared type and code that handles them together
   * must take that into account.
   */
  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final MediumBoldTextView tvTitle2;

  @NonNull
  public final MediumBoldTextView tvTitle3;

  @NonNull
  public final MediumBoldTextView tvTitle4;

  @NonNull
  public final MediumBoldTextView tvTitle5;

  @NonNull
  public final TextView tvTitleAssistant;

  @NonNull
  public final View viewBgColor;

  /**
   * Called only from bind once every lookup has returned non-null; the argument order must match
   * the field order used in the return statement of bind, since many parameters share the same
   * type and a swap would not be caught at compile time.
   */
  private ListTodayRecommendLayoutBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView imageBgColor, @NonNull ImageView ivCover1, @NonNull ImageView ivCover2,
      @NonNull ImageView ivCover3, @NonNull ImageView ivCover4, @NonNull ImageView ivCover5,
      @NonNull ImageView ivRefresh, @NonNull RelativeLayout llItemLayout1,
      @NonNull RelativeLayout llItemLayout2, @NonNull RelativeLayout llItemLayout3,
      @NonNull RelativeLayout llItemLayout4, @NonNull RelativeLayout llItemLayout5,
      @NonNull LinearLayout refreshLayout, @NonNull TextView tvKindTag,
      @NonNull TextView tvPopularTag1, @NonNull TextView tvPopularTag2,
      @NonNull TextView tvSubTitle1, @NonNull TextView tvSubTitle2, @NonNull TextView tvSubTitle3,
      @NonNull TextView tvSubTitle4, @NonNull TextView tvSubTitle5, @NonNull FontTextView tvTitle,
      @NonNull TextView tvTitle1, @NonNull MediumBoldTextView tvTitle2,
      @NonNull MediumBoldTextView tvTitle3, @NonNull MediumBoldTextView tvTitle4,
      @NonNull MediumBoldTextView tvTitle5, @NonNull TextView tvTitleAssistant,
      @NonNull View viewBgColor) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageBgColor = imageBgColor;
    this.ivCover1 = ivCover1;
    this.ivCover2 = ivCover2;
    this.ivCover3 = ivCover3;
    this.ivCover4 = ivCover4;
    this.ivCover5 = ivCover5;
    this.ivRefresh = ivRefresh;
    this.llItemLayout1 = llItemLayout1;
    this.llItemLayout2 = llItemLayout2;
    this.llItemLayout3 = llItemLayout3;
    this.llItemLayout4 = llItemLayout4;
    this.llItemLayout5 = llItemLayout5;
    this.refreshLayout = refreshLayout;
    this.tvKindTag = tvKindTag;
    this.tvPopularTag1 = tvPopularTag1;
    this.tvPopularTag2 = tvPopularTag2;
    this.tvSubTitle1 = tvSubTitle1;
    this.tvSubTitle2 = tvSubTitle2;
    this.tvSubTitle3 = tvSubTitle3;
    this.tvSubTitle4 = tvSubTitle4;
    this.tvSubTitle5 = tvSubTitle5;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.tvTitleAssistant = tvTitleAssistant;
    this.viewBgColor = viewBgColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached.
   */
  @NonNull
  public static ListTodayRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used by the inflater only for layout params; attaching is a separate addView
   * call made before binding. When attachToParent is true the parent is dereferenced, so a
   * non-null parent is required in that case.
   */
  @NonNull
  public static ListTodayRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_today_recommend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all thirty views in the order written and stops at the first absent one. The root is
   * cast to LinearLayout at the end, so a root of another type fails with ClassCastException.
   */
  @NonNull
  public static ListTodayRecommendLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step assigns id before its lookup so that, on a break, id still names the view that
      // was not found.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The lookup is generic, so the declared type of the local decides the cast; a view of
      // another type under image_bgColor fails with ClassCastException here rather than returning
      // null.
      id = R.id.image_bgColor;
      ImageView imageBgColor = ViewBindings.findChildViewById(rootView, id);
      if (imageBgColor == null) {
        break missingId;
      }

      id = R.id.iv_cover1;
      ImageView ivCover1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover1 == null) {
        break missingId;
      }

      id = R.id.iv_cover2;
      ImageView ivCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover2 == null) {
        break missingId;
      }

      id = R.id.iv_cover3;
      ImageView ivCover3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover3 == null) {
        break missingId;
      }

      id = R.id.iv_cover4;
      ImageView ivCover4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover4 == null) {
        break missingId;
      }

      id = R.id.iv_cover5;
      ImageView ivCover5 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover5 == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ll_item_layout1;
      RelativeLayout llItemLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (llItemLayout1 == null) {
        break missingId;
      }

      id = R.id.ll_item_layout2;
      RelativeLayout llItemLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (llItemLayout2 == null) {
        break missingId;
      }

      id = R.id.ll_item_layout3;
      RelativeLayout llItemLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (llItemLayout3 == null) {
        break missingId;
      }

      id = R.id.ll_item_layout4;
      RelativeLayout llItemLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (llItemLayout4 == null) {
        break missingId;
      }

      id = R.id.ll_item_layout5;
      RelativeLayout llItemLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (llItemLayout5 == null) {
        break missingId;
      }

      // Worked example of the ordering: if refresh_layout is absent, the fourteen lookups before
      // it have already succeeded, the block breaks here, and tv_kind_tag and every later id are
      // never checked.
      id = R.id.refresh_layout;
      LinearLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_kind_tag;
      TextView tvKindTag = ViewBindings.findChildViewById(rootView, id);
      if (tvKindTag == null) {
        break missingId;
      }

      id = R.id.tv_popular_tag1;
      TextView tvPopularTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularTag1 == null) {
        break missingId;
      }

      id = R.id.tv_popular_tag2;
      TextView tvPopularTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularTag2 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title1;
      TextView tvSubTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title2;
      TextView tvSubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title3;
      TextView tvSubTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title4;
      TextView tvSubTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title5;
      TextView tvSubTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle5 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // From here through tv_title5 the lookups are typed as MediumBoldTextView, so a plain
      // TextView under any of these ids is rejected with a ClassCastException rather than being
      // treated as missing.
      id = R.id.tv_title2;
      MediumBoldTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      MediumBoldTextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title4;
      MediumBoldTextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_title5;
      MediumBoldTextView tvTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle5 == null) {
        break missingId;
      }

      id = R.id.tv_title_assistant;
      TextView tvTitleAssistant = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAssistant == null) {
        break missingId;
      }

      id = R.id.view_bgColor;
      View viewBgColor = ViewBindings.findChildViewById(rootView, id);
      if (viewBgColor == null) {
        break missingId;
      }

      // Reached only when all thirty lookups have succeeded; the arguments follow the
      // constructor's parameter order exactly.
      return new ListTodayRecommendLayoutBinding((LinearLayout) rootView, divider, imageBgColor,
          ivCover1, ivCover2, ivCover3, ivCover4, ivCover5, ivRefresh, llItemLayout1, llItemLayout2,
          llItemLayout3, llItemLayout4, llItemLayout5, refreshLayout, tvKindTag, tvPopularTag1,
          tvPopularTag2, tvSubTitle1, tvSubTitle2, tvSubTitle3, tvSubTitle4, tvSubTitle5, tvTitle,
          tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitle5, tvTitleAssistant, viewBgColor);
    }
    // Converts the numeric id into its full resource name, in the package:id/entry form, so the
    // message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is created on this path; the exception reaches the caller of bind or
    // inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
