/*
 * Gives typed access to the views of the rank_list_bookinfo_item_layout resource, whose root is a
 * LinearLayout holding a cover image, a title, an author, an intro, a recommend-votes text and
 * three tag texts. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up every child id before the private constructor runs, so a returned binding has no null
 * fields. A missing child ends in a NullPointerException that names it.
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

public final class RankListBookinfoItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RelativeLayout listCommonBookinfoSmallInfo;

  @NonNull
  public final LinearLayout rankListBookinfoItemLayout;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvRecommendVotes;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private RankListBookinfoItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCover, @NonNull RelativeLayout listCommonBookinfoSmallInfo,
      @NonNull LinearLayout rankListBookinfoItemLayout, @NonNull TextView tvAuthor,
      @NonNull TextView tvIntro, @NonNull TextView tvRecommendVotes, @NonNull TextView tvTag1,
      @NonNull TextView tvTag2, @NonNull TextView tvTag3, @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.listCommonBookinfoSmallInfo = listCommonBookinfoSmallInfo;
    this.rankListBookinfoItemLayout = rankListBookinfoItemLayout;
    this.tvAuthor = tvAuthor;
    this.tvIntro = tvIntro;
    this.tvRecommendVotes = tvRecommendVotes;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankListBookinfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout params and does not attach it, so the caller
    // must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankListBookinfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // and the call returns the layout's own root rather than the parent. A true attachToParent
    // needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.rank_list_bookinfo_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankListBookinfoItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out with id still holding the id that failed, and the code after
    // the block turns it into an exception. Only a full pass reaches the return.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if tv_author is
      // absent, the checks from tv_intro onward never run and the message names tv_author.
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.list_common_bookinfo_small_info;
      RelativeLayout listCommonBookinfoSmallInfo = ViewBindings.findChildViewById(rootView, id);
      if (listCommonBookinfoSmallInfo == null) {
        break missingId;
      }

      // The root itself fills this field, so it and rootView are one object. The cast throws
      // ClassCastException if rootView is not a LinearLayout, and no id check guards it.
      LinearLayout rankListBookinfoItemLayout = (LinearLayout) rootView;

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_recommend_votes;
      TextView tvRecommendVotes = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendVotes == null) {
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
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RankListBookinfoItemLayoutBinding((LinearLayout) rootView, ivCover,
          listCommonBookinfoSmallInfo, rankListBookinfoItemLayout, tvAuthor, tvIntro,
          tvRecommendVotes, tvTag1, tvTag2, tvTag3, tvTitle);
    }
    // getResourceName returns the "package:type/entry" form, so the message reads like "Missing
    // required view with ID: <package>:id/tv_author".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
