/*
 * Wraps the video_play_feedback_dialog_layout hierarchy in typed fields: a FrameLayout root
 * holding a close image, a title RelativeLayout, a LinearLayout background, six TextViews named
 * Zero through Five, and a customer-service TextView. A binding is obtained in one of two ways.
 * Either inflate builds the views and passes the root to bind, or a caller passes an existing root
 * to bind directly. bind resolves every child by id, then either returns an object whose fields
 * are all set or throws, so a returned instance never holds a null view.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

/**
 * Each public view reference is fixed once in the private constructor, which only bind calls after
 * all its lookups have succeeded.
 */
public final class VideoPlayFeedbackDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvContactCustomerService;

  @NonNull
  public final LinearLayout videoFeedBackBg;

  @NonNull
  public final ImageView videoFeedbackDialogClose;

  @NonNull
  public final TextView videoFeedbackFive;

  @NonNull
  public final TextView videoFeedbackFour;

  @NonNull
  public final TextView videoFeedbackOne;

  @NonNull
  public final TextView videoFeedbackThree;

  @NonNull
  public final RelativeLayout videoFeedbackTitleBg;

  @NonNull
  public final TextView videoFeedbackTwo;

  @NonNull
  public final TextView videoFeedbackZero;

  private VideoPlayFeedbackDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvContactCustomerService, @NonNull LinearLayout videoFeedBackBg,
      @NonNull ImageView videoFeedbackDialogClose, @NonNull TextView videoFeedbackFive,
      @NonNull TextView videoFeedbackFour, @NonNull TextView videoFeedbackOne,
      @NonNull TextView videoFeedbackThree, @NonNull RelativeLayout videoFeedbackTitleBg,
      @NonNull TextView videoFeedbackTwo, @NonNull TextView videoFeedbackZero) {
    this.rootView = rootView;
    this.tvContactCustomerService = tvContactCustomerService;
    this.videoFeedBackBg = videoFeedBackBg;
    this.videoFeedbackDialogClose = videoFeedbackDialogClose;
    this.videoFeedbackFive = videoFeedbackFive;
    this.videoFeedbackFour = videoFeedbackFour;
    this.videoFeedbackOne = videoFeedbackOne;
    this.videoFeedbackThree = videoFeedbackThree;
    this.videoFeedbackTitleBg = videoFeedbackTitleBg;
    this.videoFeedbackTwo = videoFeedbackTwo;
    this.videoFeedbackZero = videoFeedbackZero;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayFeedbackDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; LayoutInflater then drops the root's layout_
    // attributes, and whoever adds the view later must supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayFeedbackDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent forced to false lets LayoutInflater build layout params
    // for that parent from the XML, while the addView below is done by hand only when requested.
    View root = inflater.inflate(R.layout.video_play_feedback_dialog_layout, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayFeedbackDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor, and id still
    // holds the id that failed, which the code after the block reports.
    missingId: {
      id = R.id.tv_contact_customer_service;
      TextView tvContactCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvContactCustomerService == null) {
        break missingId;
      }

      id = R.id.video_feed_back_bg;
      LinearLayout videoFeedBackBg = ViewBindings.findChildViewById(rootView, id);
      if (videoFeedBackBg == null) {
        break missingId;
      }

      id = R.id.video_feedback_dialog_close;
      ImageView videoFeedbackDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (videoFeedbackDialogClose == null) {
        break missingId;
      }

      id = R.id.video_feedback_five;
      TextView videoFeedbackFive = ViewBindings.findChildViewById(rootView, id);
      if (videoFeedbackFive == null) {
        break missingId;
      }

      // Lookups run in a fixed order; if, say, video_feedback_four is absent, the first four
      // checks pass, id becomes video_feedback_four, the lookup returns null and the break fires
      // with that id.
      id = R.id.video_feedback_four;
      TextView videoFeedbackFour = ViewBindings.findChildViewById(rootView, id);
      if (videoFeedbackFour == null) {
        break missingId;
      }

      id = R.id.video_feedback_one;
      TextView videoFeedbackOne = ViewBindings.findChildViewById(rootView, id);
      if (videoFeedbackOne == null) {
        break missingId;
      }

      id = R.id.video_feedback_three;
      TextView videoFeedbackThree = ViewBindings.findChildViewById(rootView, id);
      if (videoFeedbackThree == null) {
        break missingId;
      }

      id = R.id.video_feedback_title_bg;
      RelativeLayout videoFeedbackTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (videoFeedbackTitleBg == null) {
        break missingId;
      }

      id = R.id.video_feedback_two;
      TextView videoFeedbackTwo = ViewBindings.findChildViewById(rootView, id);
      if (videoFeedbackTwo == null) {
        break missingId;
      }

      id = R.id.video_feedback_zero;
      TextView videoFeedbackZero = ViewBindings.findChildViewById(rootView, id);
      if (videoFeedbackZero == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with ClassCastException rather than the NullPointerException below.
      return new VideoPlayFeedbackDialogLayoutBinding((FrameLayout) rootView,
          tvContactCustomerService, videoFeedBackBg, videoFeedbackDialogClose, videoFeedbackFive,
          videoFeedbackFour, videoFeedbackOne, videoFeedbackThree, videoFeedbackTitleBg,
          videoFeedbackTwo, videoFeedbackZero);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message
    // identifies the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result contract for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
