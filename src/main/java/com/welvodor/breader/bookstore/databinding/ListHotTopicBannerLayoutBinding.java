/*
 * Binds a list row rooted at a LinearLayout to seventeen typed child views, among them two
 * RelativeLayout item containers each with a cover, title and subtitle, a refresh image inside a
 * LinearLayout, a heading, two tag labels, a divider, a spacer and a vertical view. Callers
 * inflate list_hot_topic_banner_layout through either inflate overload, which passes the new root
 * to bind, or call bind directly on a root they already have. bind resolves the children one at a
 * time in field order and throws as soon as one is missing, so a returned binding always holds all
 * seventeen views.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;

/**
 * Holds view references only; nothing here sets text, images or listeners, so the caller fills the
 * views after binding.
 */
public final class ListHotTopicBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * divider and verView are bound as plain View, so only base View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivCover4;

  @NonNull
  public final ImageView ivCover5;

  @NonNull
  public final ImageView ivRefresh;

  /**
   * Children such as ivCover4 and tvTitle4 are looked up from the root, not from these containers,
   * so each field is found independently of the others.
   */
  @NonNull
  public final RelativeLayout llItemLayout4;

  @NonNull
  public final RelativeLayout llItemLayout5;

  @NonNull
  public final LinearLayout llSecondPic;

  @NonNull
  public final Space llSpace;

  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final MediumBoldTextView title0;

  @NonNull
  public final TextView tvPopularTag1;

  @NonNull
  public final TextView tvPopularTag2;

  @NonNull
  public final TextView tvSubTitle4;

  @NonNull
  public final TextView tvSubTitle5;

  @NonNull
  public final MediumBoldTextView tvTitle4;

  @NonNull
  public final MediumBoldTextView tvTitle5;

  @NonNull
  public final View verView;

  /**
   * Several neighbouring parameters share a type, such as the four TextViews, so two swapped
   * arguments would still compile but bind the wrong views; the order must match bind's call.
   */
  private ListHotTopicBannerLayoutBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView ivCover4, @NonNull ImageView ivCover5, @NonNull ImageView ivRefresh,
      @NonNull RelativeLayout llItemLayout4, @NonNull RelativeLayout llItemLayout5,
      @NonNull LinearLayout llSecondPic, @NonNull Space llSpace, @NonNull LinearLayout refreshLayout,
      @NonNull MediumBoldTextView title0, @NonNull TextView tvPopularTag1,
      @NonNull TextView tvPopularTag2, @NonNull TextView tvSubTitle4, @NonNull TextView tvSubTitle5,
      @NonNull MediumBoldTextView tvTitle4, @NonNull MediumBoldTextView tvTitle5,
      @NonNull View verView) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivCover4 = ivCover4;
    this.ivCover5 = ivCover5;
    this.ivRefresh = ivRefresh;
    this.llItemLayout4 = llItemLayout4;
    this.llItemLayout5 = llItemLayout5;
    this.llSecondPic = llSecondPic;
    this.llSpace = llSpace;
    this.refreshLayout = refreshLayout;
    this.title0 = title0;
    this.tvPopularTag1 = tvPopularTag1;
    this.tvPopularTag2 = tvPopularTag2;
    this.tvSubTitle4 = tvSubTitle4;
    this.tvSubTitle5 = tvSubTitle5;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.verView = verView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHotTopicBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false, leaving
    // the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHotTopicBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while false keeps
    // it from attaching; the addView below attaches instead and throws if attachToParent is true
    // with a null parent.
    View root = inflater.inflate(R.layout.list_hot_topic_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHotTopicBannerLayoutBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, when a lookup returns null, it still names that view
    // for the message.
    int id;
    // A break from any check jumps past the return to the throw below; the order of checks decides
    // which missing view is reported when several are absent.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.ll_second_pic;
      LinearLayout llSecondPic = ViewBindings.findChildViewById(rootView, id);
      if (llSecondPic == null) {
        break missingId;
      }

      id = R.id.ll_space;
      Space llSpace = ViewBindings.findChildViewById(rootView, id);
      if (llSpace == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      LinearLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title0;
      MediumBoldTextView title0 = ViewBindings.findChildViewById(rootView, id);
      if (title0 == null) {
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

      id = R.id.ver_view;
      View verView = ViewBindings.findChildViewById(rootView, id);
      if (verView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ListHotTopicBannerLayoutBinding((LinearLayout) rootView, divider, ivCover4,
          ivCover5, ivRefresh, llItemLayout4, llItemLayout5, llSecondPic, llSpace, refreshLayout,
          title0, tvPopularTag1, tvPopularTag2, tvSubTitle4, tvSubTitle5, tvTitle4, tvTitle5,
          verView);
    }
    // Example: if every view through ll_space is found but refresh_layout is not, id is
    // R.id.refresh_layout and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound instance with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
