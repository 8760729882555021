/*
 * Binds list_common_bookinfo_small_info, a RelativeLayout item with a cover image, title, author,
 * intro and three tag labels, to final fields. bind resolves seven children by id in order, throws
 * naming the first one absent, and then constructs the binding; both inflate overloads end there.
 * listCommonBookinfoSmallInfo is the root itself rather than a child, so it is the same object
 * getRoot returns.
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
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;
import com.welvodor.breader.commonlib.view.SafeImageView;

public final class ListCommonBookinfoSmallInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as SafeImageView, where the cover in ListClassifyBookinfoSmallInfoBinding is a plain
   * ImageView.
   */
  @NonNull
  public final SafeImageView ivCover;

  /**
   * The same reference as rootView.
   */
  @NonNull
  public final RelativeLayout listCommonBookinfoSmallInfo;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private ListCommonBookinfoSmallInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull SafeImageView ivCover, @NonNull RelativeLayout listCommonBookinfoSmallInfo,
      @NonNull TextView tvAuthor, @NonNull TextView tvIntro, @NonNull TextView tvTag1,
      @NonNull TextView tvTag2, @NonNull TextView tvTag3, @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.listCommonBookinfoSmallInfo = listCommonBookinfoSmallInfo;
    this.tvAuthor = tvAuthor;
    this.tvIntro = tvIntro;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCommonBookinfoSmallInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from a container, and the caller attaches the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCommonBookinfoSmallInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the item's own root reaches bind. The parent only lends layout params.
    View root = inflater.inflate(R.layout.list_common_bookinfo_small_info, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCommonBookinfoSmallInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_cover;
      SafeImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The root is aliased by a cast, with no lookup or null check. A root of another type throws
      // ClassCastException here, but only once iv_cover has resolved, since a missing cover breaks
      // out first.
      RelativeLayout listCommonBookinfoSmallInfo = (RelativeLayout) rootView;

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

      // The cast is repeated here, but the earlier identical cast has already proven it.
      return new ListCommonBookinfoSmallInfoBinding((RelativeLayout) rootView, ivCover,
          listCommonBookinfoSmallInfo, tvAuthor, tvIntro, tvTag1, tvTag2, tvTag3, tvTitle);
    }
    // id names the failed lookup; for example, tv_tag3 when the cover, author, intro and first two
    // tags all resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
