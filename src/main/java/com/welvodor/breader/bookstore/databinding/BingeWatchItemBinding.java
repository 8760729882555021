/*
 * Binds one binge-watch item layout: a LinearLayout root with a cover image, a RelativeLayout and
 * an image for a "more" control, three TextViews and one MediumBoldTextView for titles. Callers
 * inflate it, optionally into a parent, and read the views from the final fields; bind checks all
 * seven ids in a fixed order and throws on the first that is absent, so a binding never holds a
 * null view.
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

/**
 * Each instance caches references into one inflated tree; views of a different tree need their own
 * bind call.
 */
public final class BingeWatchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgVideoItem;

  @NonNull
  public final RelativeLayout relItemMore;

  @NonNull
  public final TextView titleItemBtm;

  @NonNull
  public final TextView titleItemCenter;

  @NonNull
  public final TextView titleItemRight;

  @NonNull
  public final MediumBoldTextView titleItemTop;

  @NonNull
  public final ImageView videoItemMore;

  private BingeWatchItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgVideoItem,
      @NonNull RelativeLayout relItemMore, @NonNull TextView titleItemBtm,
      @NonNull TextView titleItemCenter, @NonNull TextView titleItemRight,
      @NonNull MediumBoldTextView titleItemTop, @NonNull ImageView videoItemMore) {
    this.rootView = rootView;
    this.imgVideoItem = imgVideoItem;
    this.relItemMore = relItemMore;
    this.titleItemBtm = titleItemBtm;
    this.titleItemCenter = titleItemCenter;
    this.titleItemRight = titleItemRight;
    this.titleItemTop = titleItemTop;
    this.videoItemMore = videoItemMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingeWatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingeWatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the item root takes its layout params from it, for example
    // RecyclerView item params when the parent is a RecyclerView, while attaching is left to the
    // caller's flag.
    View root = inflater.inflate(R.layout.binge_watch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingeWatchItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Seven lookups run in field order, each a search of the tree under rootView, done once here
    // so callers never search again.
    missingId: {
      id = R.id.img_video_item;
      ImageView imgVideoItem = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoItem == null) {
        break missingId;
      }

      id = R.id.rel_item_more;
      RelativeLayout relItemMore = ViewBindings.findChildViewById(rootView, id);
      if (relItemMore == null) {
        break missingId;
      }

      id = R.id.title_item_btm;
      TextView titleItemBtm = ViewBindings.findChildViewById(rootView, id);
      if (titleItemBtm == null) {
        break missingId;
      }

      id = R.id.title_item_center;
      TextView titleItemCenter = ViewBindings.findChildViewById(rootView, id);
      if (titleItemCenter == null) {
        break missingId;
      }

      id = R.id.title_item_right;
      TextView titleItemRight = ViewBindings.findChildViewById(rootView, id);
      if (titleItemRight == null) {
        break missingId;
      }

      id = R.id.title_item_top;
      // titleItemTop is typed as MediumBoldTextView while the other titles are plain TextView; a
      // plain TextView under title_item_top throws ClassCastException at this assignment.
      MediumBoldTextView titleItemTop = ViewBindings.findChildViewById(rootView, id);
      if (titleItemTop == null) {
        break missingId;
      }

      id = R.id.video_item_more;
      ImageView videoItemMore = ViewBindings.findChildViewById(rootView, id);
      if (videoItemMore == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, which is what backs the @NonNull
      // marks on the fields.
      return new BingeWatchItemBinding((LinearLayout) rootView, imgVideoItem, relItemMore,
          titleItemBtm, titleItemCenter, titleItemRight, titleItemTop, videoItemMore);
    }
    // getResourceName gives the full "package:type/entry" form, so a missing video_item_more
    // yields a message ending in ":id/video_item_more".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
