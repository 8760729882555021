/*
 * Binds list_booklist_single_layout to twelve typed child views plus its LinearLayout root.
 * inflate builds the tree from the layout and can add it to a parent, or bind can take an existing
 * tree; both paths end in bind. bind resolves the ids in a fixed order and constructs the binding
 * only when every one is found, otherwise it throws naming the first missing id. Several ids, such
 * as iv_refresh, refresh_layout, tv_tag1 to tv_tag3, tv_title and tv_title_assistant, are the same
 * R.id names the four-cover binding resolves.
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
import com.welvodor.breader.commonlib.view.widget.FontTextView;

public final class ListBooklistSingleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover4;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout refreshLayout;

  /**
   * Found under the unnumbered id rl_view, unlike the rl_view1 to rl_view4 ids in the four-cover
   * binding.
   */
  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final TextView tvAuthor4;

  @NonNull
  public final TextView tvIntro4;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  /**
   * FontTextView rather than plain TextView, so the view with tv_title must be that class or a
   * subclass.
   */
  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvTitleAssistant;

  /**
   * Private; bind is the only caller and passes views already checked to be non-null.
   */
  private ListBooklistSingleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCover4, @NonNull ImageView ivRefresh,
      @NonNull LinearLayout refreshLayout, @NonNull RelativeLayout rlView,
      @NonNull TextView tvAuthor4, @NonNull TextView tvIntro4, @NonNull TextView tvTag1,
      @NonNull TextView tvTag2, @NonNull TextView tvTag3, @NonNull FontTextView tvTitle,
      @NonNull TextView tvTitle4, @NonNull TextView tvTitleAssistant) {
    this.rootView = rootView;
    this.ivCover4 = ivCover4;
    this.ivRefresh = ivRefresh;
    this.refreshLayout = refreshLayout;
    this.rlView = rlView;
    this.tvAuthor4 = tvAuthor4;
    this.tvIntro4 = tvIntro4;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.tvTitle = tvTitle;
    this.tvTitle4 = tvTitle4;
    this.tvTitleAssistant = tvTitleAssistant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBooklistSingleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBooklistSingleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; the parent, when given,
    // still provides layout params.
    View root = inflater.inflate(R.layout.list_booklist_single_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBooklistSingleLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block, and the throw below reports whatever id was
    // assigned last. For example, if iv_cover4 and iv_refresh resolve but refresh_layout is
    // absent, the message names refresh_layout.
    missingId: {
      id = R.id.iv_cover4;
      // The assignment casts the found view to ImageView, so a view with this id but the wrong
      // class throws ClassCastException here rather than breaking to the missing-id path.
      ImageView ivCover4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover4 == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      LinearLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_view;
      RelativeLayout rlView = ViewBindings.findChildViewById(rootView, id);
      if (rlView == null) {
        break missingId;
      }

      id = R.id.tv_author4;
      TextView tvAuthor4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor4 == null) {
        break missingId;
      }

      id = R.id.tv_intro4;
      TextView tvIntro4 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro4 == null) {
        break missingId;
      }

      id = R.id.tv_tag1;
      TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tv_tag3;
      TextView tvTag3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_title_assistant;
      TextView tvTitleAssistant = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAssistant == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; casting the root requires the layout's top
      // view to be a LinearLayout.
      return new ListBooklistSingleLayoutBinding((LinearLayout) rootView, ivCover4, ivRefresh,
          refreshLayout, rlView, tvAuthor4, tvIntro4, tvTag1, tvTag2, tvTag3, tvTitle, tvTitle4,
          tvTitleAssistant);
    }
    // Converts the last attempted id into its resource name so the exception identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
