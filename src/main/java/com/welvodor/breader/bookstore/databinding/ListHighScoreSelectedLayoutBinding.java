/*
 * Wraps the list_high_score_selected_layout resource in an object with typed references to its
 * root LinearLayout and twenty-six descendants. The descendants are eight SafeImageView covers,
 * eight TextView fields named ivRead1 to ivRead8, eight MediumBoldTextView titles, a container and
 * one further SafeImageView. inflate builds the tree and passes it to bind; bind can also be
 * called on an existing tree. bind looks up each id in declaration order and builds the binding
 * through the private constructor only when all twenty-six were found, otherwise it throws.
 * Nothing is shared beyond the final fields set once at construction.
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
 * View binding for {@code list_high_score_selected_layout}.
 */
public final class ListHighScoreSelectedLayoutBinding implements ViewBinding {
  /**
   * Same object that was handed to bind, cast rather than searched for, and the value getRoot
   * returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btmLayouts;

  @NonNull
  public final SafeImageView ivCover1;

  @NonNull
  public final SafeImageView ivCover2;

  @NonNull
  public final SafeImageView ivCover3;

  @NonNull
  public final SafeImageView ivCover4;

  @NonNull
  public final SafeImageView ivCover5;

  @NonNull
  public final SafeImageView ivCover6;

  @NonNull
  public final SafeImageView ivCover7;

  @NonNull
  public final SafeImageView ivCover8;

  /**
   * ivRead1 to ivRead8 are typed TextView, and bind assigns them as TextView. A view with one of
   * these ids must therefore be a TextView or a subclass, or the assignment in bind throws
   * ClassCastException.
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
  public final TextView ivRead5;

  @NonNull
  public final TextView ivRead6;

  @NonNull
  public final TextView ivRead7;

  @NonNull
  public final TextView ivRead8;

  /**
   * A single required view, checked after the eight ivRead lookups and before the titles. If it is
   * missing, the titles are never searched and the error names top_img.
   */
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

  @NonNull
  public final MediumBoldTextView tvTitle5;

  @NonNull
  public final MediumBoldTextView tvTitle6;

  @NonNull
  public final MediumBoldTextView tvTitle7;

  @NonNull
  public final MediumBoldTextView tvTitle8;

  /**
   * Private so that bind, after all lookups pass, is the only way to get an instance. Parameter
   * order mirrors the field order and the argument list in bind's return; the three must change
   * together when a view is added or removed.
   */
  private ListHighScoreSelectedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btmLayouts, @NonNull SafeImageView ivCover1,
      @NonNull SafeImageView ivCover2, @NonNull SafeImageView ivCover3,
      @NonNull SafeImageView ivCover4, @NonNull SafeImageView ivCover5,
      @NonNull SafeImageView ivCover6, @NonNull SafeImageView ivCover7,
      @NonNull SafeImageView ivCover8, @NonNull TextView ivRead1, @NonNull TextView ivRead2,
      @NonNull TextView ivRead3, @NonNull TextView ivRead4, @NonNull TextView ivRead5,
      @NonNull TextView ivRead6, @NonNull TextView ivRead7, @NonNull TextView ivRead8,
      @NonNull SafeImageView topImg, @NonNull MediumBoldTextView tvTitle1,
      @NonNull MediumBoldTextView tvTitle2, @NonNull MediumBoldTextView tvTitle3,
      @NonNull MediumBoldTextView tvTitle4, @NonNull MediumBoldTextView tvTitle5,
      @NonNull MediumBoldTextView tvTitle6, @NonNull MediumBoldTextView tvTitle7,
      @NonNull MediumBoldTextView tvTitle8) {
    this.rootView = rootView;
    this.btmLayouts = btmLayouts;
    this.ivCover1 = ivCover1;
    this.ivCover2 = ivCover2;
    this.ivCover3 = ivCover3;
    this.ivCover4 = ivCover4;
    this.ivCover5 = ivCover5;
    this.ivCover6 = ivCover6;
    this.ivCover7 = ivCover7;
    this.ivCover8 = ivCover8;
    this.ivRead1 = ivRead1;
    this.ivRead2 = ivRead2;
    this.ivRead3 = ivRead3;
    this.ivRead4 = ivRead4;
    this.ivRead5 = ivRead5;
    this.ivRead6 = ivRead6;
    this.ivRead7 = ivRead7;
    this.ivRead8 = ivRead8;
    this.topImg = topImg;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.tvTitle6 = tvTitle6;
    this.tvTitle7 = tvTitle7;
    this.tvTitle8 = tvTitle8;
  }

  /**
   * Returns the LinearLayout passed to bind, already typed so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root therefore gets no layout parameters from a
   * parent here and must be given them when it is added somewhere.
   */
  @NonNull
  public static ListHighScoreSelectedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHighScoreSelectedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when the caller asks to attach. Passing parent still lets
    // the inflater create layout parameters suited to it. The return value is then always the
    // layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.list_high_score_selected_layout, parent, false);
    // The view is added to parent before bind runs, so a bind failure leaves the incomplete view
    // already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the twenty-six required descendants one after another, stopping at the first id with
   * no match. For example, if iv_read2 and tv_title1 are both absent, only iv_read2 is reported
   * because it is checked first.
   */
  @NonNull
  public static ListHighScoreSelectedLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after an early break it holds the id that failed; the code
    // after the block depends on this.
    int id;
    // Every break leaves this block and skips the return, falling through to the throw; the block
    // itself can only end by returning.
    missingId: {
      id = R.id.btm_layouts;
      // Null here means no descendant of rootView carries this id; any such result for a required
      // view stops the search.
      LinearLayout btmLayouts = ViewBindings.findChildViewById(rootView, id);
      if (btmLayouts == null) {
        break missingId;
      }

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

      id = R.id.iv_cover5;
      SafeImageView ivCover5 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover5 == null) {
        break missingId;
      }

      id = R.id.iv_cover6;
      SafeImageView ivCover6 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover6 == null) {
        break missingId;
      }

      id = R.id.iv_cover7;
      SafeImageView ivCover7 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover7 == null) {
        break missingId;
      }

      id = R.id.iv_cover8;
      SafeImageView ivCover8 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover8 == null) {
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

      id = R.id.iv_read5;
      TextView ivRead5 = ViewBindings.findChildViewById(rootView, id);
      if (ivRead5 == null) {
        break missingId;
      }

      id = R.id.iv_read6;
      TextView ivRead6 = ViewBindings.findChildViewById(rootView, id);
      if (ivRead6 == null) {
        break missingId;
      }

      id = R.id.iv_read7;
      TextView ivRead7 = ViewBindings.findChildViewById(rootView, id);
      if (ivRead7 == null) {
        break missingId;
      }

      id = R.id.iv_read8;
      TextView ivRead8 = ViewBindings.findChildViewById(rootView, id);
      if (ivRead8 == null) {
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

      id = R.id.tv_title5;
      MediumBoldTextView tvTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle5 == null) {
        break missingId;
      }

      id = R.id.tv_title6;
      MediumBoldTextView tvTitle6 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle6 == null) {
        break missingId;
      }

      id = R.id.tv_title7;
      MediumBoldTextView tvTitle7 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle7 == null) {
        break missingId;
      }

      id = R.id.tv_title8;
      MediumBoldTextView tvTitle8 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle8 == null) {
        break missingId;
      }

      // Runs only after every lookup above returned non-null. The cast then requires the root to
      // be a LinearLayout, or ClassCastException is thrown.
      return new ListHighScoreSelectedLayoutBinding((LinearLayout) rootView, btmLayouts, ivCover1,
          ivCover2, ivCover3, ivCover4, ivCover5, ivCover6, ivCover7, ivCover8, ivRead1, ivRead2,
          ivRead3, ivRead4, ivRead5, ivRead6, ivRead7, ivRead8, topImg, tvTitle1, tvTitle2,
          tvTitle3, tvTitle4, tvTitle5, tvTitle6, tvTitle7, tvTitle8);
    }
    // Converts the integer id of the first missing view into its full resource name, in
    // package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, not as a null binding, so bind
    // never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
