/*
 * Binds list_editor_recommend_layout, a LinearLayout block with a background image, an avatar,
 * title and subtitle labels, recommendation text and a FontTextView heading, to final fields.
 * Inflation ends in bind, which resolves six children in order, throws naming the first one
 * absent, and only then constructs the binding. editorRecommendItemLayout is not a child lookup
 * but the root itself, so it and getRoot share one object.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.view.widget.FontTextView;

public final class ListEditorRecommendLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editorInfoBg;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout editorRecommendItemLayout;

  @NonNull
  public final ImageView ivEditorAvatar;

  @NonNull
  public final TextView tvEditorInfoSubtitle;

  @NonNull
  public final TextView tvEditorInfoTitle;

  @NonNull
  public final TextView tvEditorRecommend;

  /**
   * Typed as FontTextView, the only custom view class among these fields.
   */
  @NonNull
  public final FontTextView tvEditorRecommentTitle;

  private ListEditorRecommendLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView editorInfoBg, @NonNull LinearLayout editorRecommendItemLayout,
      @NonNull ImageView ivEditorAvatar, @NonNull TextView tvEditorInfoSubtitle,
      @NonNull TextView tvEditorInfoTitle, @NonNull TextView tvEditorRecommend,
      @NonNull FontTextView tvEditorRecommentTitle) {
    this.rootView = rootView;
    this.editorInfoBg = editorInfoBg;
    this.editorRecommendItemLayout = editorRecommendItemLayout;
    this.ivEditorAvatar = ivEditorAvatar;
    this.tvEditorInfoSubtitle = tvEditorInfoSubtitle;
    this.tvEditorInfoTitle = tvEditorInfoTitle;
    this.tvEditorRecommend = tvEditorRecommend;
    this.tvEditorRecommentTitle = tvEditorRecommentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEditorRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from a container, and the returned root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEditorRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root for bind. The parent still lends
    // layout params.
    View root = inflater.inflate(R.layout.list_editor_recommend_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEditorRecommendLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.editor_info_bg;
      ImageView editorInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (editorInfoBg == null) {
        break missingId;
      }

      // The root is aliased by a cast instead of a lookup. A root that is not a LinearLayout
      // throws ClassCastException here, but only after editor_info_bg has resolved.
      LinearLayout editorRecommendItemLayout = (LinearLayout) rootView;

      id = R.id.iv_editor_avatar;
      ImageView ivEditorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivEditorAvatar == null) {
        break missingId;
      }

      id = R.id.tv_editor_info_subtitle;
      TextView tvEditorInfoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditorInfoSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_editor_info_title;
      TextView tvEditorInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditorInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_editor_recommend;
      TextView tvEditorRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvEditorRecommend == null) {
        break missingId;
      }

      id = R.id.tv_editor_recomment_title;
      FontTextView tvEditorRecommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditorRecommentTitle == null) {
        break missingId;
      }

      // The repeated cast is already proven by the earlier one, so only the constructor runs here.
      return new ListEditorRecommendLayoutBinding((LinearLayout) rootView, editorInfoBg,
          editorRecommendItemLayout, ivEditorAvatar, tvEditorInfoSubtitle, tvEditorInfoTitle,
          tvEditorRecommend, tvEditorRecommentTitle);
    }
    // id names the failed lookup. Subtitle is checked before title, so if the background, avatar
    // and subtitle resolve but the title does not, tv_editor_info_title is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises this at bind time, so a caller of either inflate overload sees it
    // immediately rather than as a later null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
