/*
 * Binds a list row whose root is a LinearLayout to thirteen typed child views: a top image, four
 * cover images, four text views and four bold titles. Callers either inflate
 * list_high_score_sex_layout through inflate, which hands the new root to bind, or pass an already
 * inflated root straight to bind. bind looks up each child by id in a fixed order and builds an
 * instance only when all thirteen are found, so the public final fields then give direct access
 * with no further lookups.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;
import com.welvodor.breader.commonlib.view.SafeImageView;

/**
 * Instances come only from bind, so every field of a built instance refers to a view that was
 * found under the root.
 */
public final class ListHighScoreSexLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SafeImageView ivCover1;

  @NonNull
  public final SafeImageView ivCover2;

  @NonNull
  public final SafeImageView ivCover3;

  @NonNull
  public final SafeImageView ivCover4;

  /**
   * ivRead1 through ivRead4 are held as TextView, so only TextView methods are available on them
   * without a cast.
   */
  @NonNull
  public final TextView ivRead1;

  @NonNull
  public final TextView ivRead2;

  @NonNull
  public final TextView ivRead3;

  @NonNull
  public final TextView ivRead4;

  @NonNull
  public final SafeImageView topImg;

  @NonNull
  public final MediumBoldTextView tvTitle1;

  @NonNull
  public final MediumBoldTextView tvTitle2;

  @NonNull
  public final MediumBoldTextView tvTitle3;

  @NonNull
  public final MediumBoldTextView tvTitle4;

  private ListHighScoreSexLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SafeImageView ivCover1, @NonNull SafeImageView ivCover2,
      @NonNull SafeImageView ivCover3, @NonNull SafeImageView ivCover4, @NonNull TextView ivRead1,
      @NonNull TextView ivRead2, @NonNull TextView ivRead3, @NonNull TextView ivRead4,
      @NonNull SafeImageView topImg, @NonNull MediumBoldTextView tvTitle1,
      @NonNull MediumBoldTextView tvTitle2, @NonNull MediumBoldTextView tvTitle3,
      @NonNull MediumBoldTextView tvTitle4) {
    // Plain assignment with no checks of its own; it relies on bind having rejected any null
    // before calling.
    this.rootView = rootView;
    this.ivCover1 = ivCover1;
    this.ivCover2 = ivCover2;
    this.ivCover3 = ivCover3;
    this.ivCover4 = ivCover4;
    this.ivRead1 = ivRead1;
    this.ivRead2 = ivRead2;
    this.ivRead3 = ivRead3;
    this.ivRead4 = ivRead4;
    this.topImg = topImg;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
  }

  /**
   * Returns the same LinearLayout that bind received, ready to be added to a parent or handed to a
   * list holder.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHighScoreSexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root gets no layout params from a parent
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHighScoreSexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so the parent only supplies layout params; attaching is done
    // by addView below, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_high_score_sex_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHighScoreSexLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the first view that was missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; the return is reached
    // only when every lookup succeeded.
    missingId: {
      id = R.id.iv_cover1;
      SafeImageView ivCover1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover1 == null) {
        break missingId;
      }

      id = R.id.iv_cover2;
      SafeImageView ivCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover2 == null) {
        break missingId;
      }

      id = R.id.iv_cover3;
      SafeImageView ivCover3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover3 == null) {
        break missingId;
      }

      id = R.id.iv_cover4;
      SafeImageView ivCover4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover4 == null) {
        break missingId;
      }

      id = R.id.iv_read1;
      TextView ivRead1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRead1 == null) {
        break missingId;
      }

      id = R.id.iv_read2;
      TextView ivRead2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRead2 == null) {
        break missingId;
      }

      id = R.id.iv_read3;
      TextView ivRead3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRead3 == null) {
        break missingId;
      }

      id = R.id.iv_read4;
      TextView ivRead4 = ViewBindings.findChildViewById(rootView, id);
      if (ivRead4 == null) {
        break missingId;
      }

      id = R.id.top_img;
      SafeImageView topImg = ViewBindings.findChildViewById(rootView, id);
      if (topImg == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      MediumBoldTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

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

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new ListHighScoreSexLayoutBinding((LinearLayout) rootView, ivCover1, ivCover2,
          ivCover3, ivCover4, ivRead1, ivRead2, ivRead3, ivRead4, topImg, tvTitle1, tvTitle2,
          tvTitle3, tvTitle4);
    }
    // Example: if the four covers, iv_read1 and iv_read2 are found but iv_read3 is not, id still
    // holds R.id.iv_read3 and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
