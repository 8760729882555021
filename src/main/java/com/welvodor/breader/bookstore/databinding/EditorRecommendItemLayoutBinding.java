/*
 * Gives typed access to eight children of an editor recommendation item: a LinearLayout holding a
 * cover image and seven text views. bind checks them in the declared field order, so a layout
 * missing several ids always reports the earliest of them. Both inflate overloads pass through
 * bind, so a binding returned from any entry point has every field non-null.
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

public final class EditorRecommendItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBookCover;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookIntro;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvEditorRecommendComment;

  @NonNull
  public final TextView tvEditorRecommendDate;

  /**
   * tvTag1 and tvTag2 are two separate TextViews with distinct ids; any further tag needs a new
   * view in the layout and a new field and lookup here.
   */
  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  private EditorRecommendItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBookCover, @NonNull TextView tvBookAuthor,
      @NonNull TextView tvBookIntro, @NonNull TextView tvBookName,
      @NonNull TextView tvEditorRecommendComment, @NonNull TextView tvEditorRecommendDate,
      @NonNull TextView tvTag1, @NonNull TextView tvTag2) {
    this.rootView = rootView;
    this.ivBookCover = ivBookCover;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookIntro = tvBookIntro;
    this.tvBookName = tvBookName;
    this.tvEditorRecommendComment = tvEditorRecommendComment;
    this.tvEditorRecommendDate = tvEditorRecommendDate;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorRecommendItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorRecommendItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; when attachToParent is true it is added before
    // bind runs, so a bind failure leaves it already in the parent.
    View root = inflater.inflate(R.layout.editor_recommend_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorRecommendItemLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with the id of the view that was not found.
    int id;
    missingId: {
      // Eight lookups run in sequence, and each one overwrites id before its search, which is what
      // lets the exception below name the missing child.
      id = R.id.iv_book_cover;
      ImageView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.tv_book_author;
      TextView tvBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_intro;
      TextView tvBookIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvBookIntro == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_editor_recommend_comment;
      TextView tvEditorRecommendComment = ViewBindings.findChildViewById(rootView, id);
      if (tvEditorRecommendComment == null) {
        break missingId;
      }

      id = R.id.tv_editor_recommend_date;
      TextView tvEditorRecommendDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEditorRecommendDate == null) {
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

      // The cast to LinearLayout throws ClassCastException if the inflated root is any other type,
      // even after all eight children were found.
      return new EditorRecommendItemLayoutBinding((LinearLayout) rootView, ivBookCover, tvBookAuthor,
          tvBookIntro, tvBookName, tvEditorRecommendComment, tvEditorRecommendDate, tvTag1, tvTag2);
    }
    // Example: with the cover, author and intro found but tv_book_name missing, id equals
    // R.id.tv_book_name and the remaining four lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
