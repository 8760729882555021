/*
 * Binds the chapter content layout: inflate builds it and bind fetches a ChapterContentTextView,
 * an ImageView, a RelativeLayout, three TextViews and one plain View by id under a LinearLayout
 * root. If any id is absent, bind throws NullPointerException with that id's resource name. The
 * layout and these lookups must therefore change together.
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
import com.welvodor.breader.commonlib.view.widget.ChapterContentTextView;

public final class ChapterContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expandableText;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final RelativeLayout ralMore;

  @NonNull
  public final ChapterContentTextView tvChapterContent;

  @NonNull
  public final TextView tvChapterTitle;

  @NonNull
  public final TextView tvMore;

  /**
   * Typed as plain View, so the lookup accepts whatever view carries this id and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View viewChapterContent;

  private ChapterContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expandableText, @NonNull ImageView imgRight,
      @NonNull RelativeLayout ralMore, @NonNull ChapterContentTextView tvChapterContent,
      @NonNull TextView tvChapterTitle, @NonNull TextView tvMore, @NonNull View viewChapterContent) {
    this.rootView = rootView;
    this.expandableText = expandableText;
    this.imgRight = imgRight;
    this.ralMore = ralMore;
    this.tvChapterContent = tvChapterContent;
    this.tvChapterTitle = tvChapterTitle;
    this.tvMore = tvMore;
    this.viewChapterContent = viewChapterContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below through addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.chapter_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its search. A null result breaks to the code after this
    // block with id still naming the view that failed. For example, a layout lacking tv_more stops
    // here after four successful lookups, and view_chapter_content is never searched.
    missingId: {
      id = R.id.expandable_text;
      TextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.ral_more;
      RelativeLayout ralMore = ViewBindings.findChildViewById(rootView, id);
      if (ralMore == null) {
        break missingId;
      }

      id = R.id.tv_chapter_content;
      ChapterContentTextView tvChapterContent = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterContent == null) {
        break missingId;
      }

      id = R.id.tv_chapter_title;
      TextView tvChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.view_chapter_content;
      View viewChapterContent = ViewBindings.findChildViewById(rootView, id);
      if (viewChapterContent == null) {
        break missingId;
      }

      // Only seven successful lookups lead here; a root that is not a LinearLayout then fails with
      // ClassCastException rather than the missing-view message.
      return new ChapterContentLayoutBinding((LinearLayout) rootView, expandableText, imgRight,
          ralMore, tvChapterContent, tvChapterTitle, tvMore, viewChapterContent);
    }
    // Converts the id saved before the failed lookup into its resource name, so a missing
    // view_chapter_content is reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
