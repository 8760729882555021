/*
 * Binds the views of the book_detial_custom_video_layout resource to typed final fields under a
 * RelativeLayout root. Callers either inflate the layout through one of the two inflate overloads,
 * both of which end in bind, or pass an already inflated root straight to bind. bind looks up 29
 * child views by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names its id. The private constructor is called only after every
 * lookup succeeds, so an instance never holds a null field. The object keeps no state beyond these
 * references and does not change after construction.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.view.SafeImageView;

/**
 * Instances come only from bind, since the constructor is private; both inflate overloads also
 * finish by calling bind.
 */
public final class BookDetialCustomVideoLayoutBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; bind also stores this same object in rootVideo.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final ImageView batteryLevel;

  @NonNull
  public final LinearLayout batteryTimeLayout;

  @NonNull
  public final ImageView bookDetialVideoShare;

  @NonNull
  public final ImageView bookDetialVideoShareWrapper;

  @NonNull
  public final ImageView bookDetialVolume;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final SeekBar bottomSeekProgress;

  @NonNull
  public final TextView clarity;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final RelativeLayout layoutTopWrapper;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView normalBack;

  @NonNull
  public final ImageView normalBackWrapper;

  @NonNull
  public final SafeImageView poster;

  @NonNull
  public final TextView replayText;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final LinearLayout retryLayout;

  /**
   * Not a looked-up child: bind fills this with the root view itself cast to RelativeLayout, so it
   * is the same object getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rootVideo;

  @NonNull
  public final ImageView start;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleWrapper;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView videoCurrentTime;

  /**
   * Stores the references that bind already resolved and checks none of them, so it relies on bind
   * having rejected nulls.
   */
  private BookDetialCustomVideoLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backTiny, @NonNull ImageView batteryLevel,
      @NonNull LinearLayout batteryTimeLayout, @NonNull ImageView bookDetialVideoShare,
      @NonNull ImageView bookDetialVideoShareWrapper, @NonNull ImageView bookDetialVolume,
      @NonNull ProgressBar bottomProgress, @NonNull SeekBar bottomSeekProgress,
      @NonNull TextView clarity, @NonNull TextView current, @NonNull ImageView fullscreen,
      @NonNull LinearLayout layoutBottom, @NonNull RelativeLayout layoutTop,
      @NonNull RelativeLayout layoutTopWrapper, @NonNull ProgressBar loading,
      @NonNull ImageView normalBack, @NonNull ImageView normalBackWrapper,
      @NonNull SafeImageView poster, @NonNull TextView replayText, @NonNull TextView retryBtn,
      @NonNull LinearLayout retryLayout, @NonNull RelativeLayout rootVideo, @NonNull ImageView start,
      @NonNull LinearLayout startLayout, @NonNull FrameLayout surfaceContainer,
      @NonNull TextView title, @NonNull TextView titleWrapper, @NonNull TextView total,
      @NonNull TextView videoCurrentTime) {
    this.rootView = rootView;
    this.back = back;
    this.backTiny = backTiny;
    this.batteryLevel = batteryLevel;
    this.batteryTimeLayout = batteryTimeLayout;
    this.bookDetialVideoShare = bookDetialVideoShare;
    this.bookDetialVideoShareWrapper = bookDetialVideoShareWrapper;
    this.bookDetialVolume = bookDetialVolume;
    this.bottomProgress = bottomProgress;
    this.bottomSeekProgress = bottomSeekProgress;
    this.clarity = clarity;
    this.current = current;
    this.fullscreen = fullscreen;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.layoutTopWrapper = layoutTopWrapper;
    this.loading = loading;
    this.normalBack = normalBack;
    this.normalBackWrapper = normalBackWrapper;
    this.poster = poster;
    this.replayText = replayText;
    this.retryBtn = retryBtn;
    this.retryLayout = retryLayout;
    this.rootVideo = rootVideo;
    this.start = start;
    this.startLayout = startLayout;
    this.surfaceContainer = surfaceContainer;
    this.title = title;
    this.titleWrapper = titleWrapper;
    this.total = total;
    this.videoCurrentTime = videoCurrentTime;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, the type that bind casts the root
   * to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root: it passes a null parent and false, so nothing is attached and no
   * container supplies layout params.
   */
  @NonNull
  public static BookDetialCustomVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetialCustomVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can supply layout params; attaching is
    // always left to the step below, and bind then runs on the result.
    View root = inflater.inflate(R.layout.book_detial_custom_video_layout, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root already inflated from this layout, not only one from inflate. The root must
   * be a RelativeLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static BookDetialCustomVideoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skips the constructor call and falls through to
    // the throw below, with id still set to the id that failed; views found earlier are discarded.
    missingId: {
      id = R.id.back;
      // A lookup returns null when no view under rootView has the id. A view with the id but a
      // different class fails the implicit cast with ClassCastException instead of taking the
      // missing-view path.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_tiny;
      ImageView backTiny = ViewBindings.findChildViewById(rootView, id);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.battery_level;
      ImageView batteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (batteryLevel == null) {
        break missingId;
      }

      id = R.id.battery_time_layout;
      LinearLayout batteryTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryTimeLayout == null) {
        break missingId;
      }

      id = R.id.book_detial_video_share;
      ImageView bookDetialVideoShare = ViewBindings.findChildViewById(rootView, id);
      if (bookDetialVideoShare == null) {
        break missingId;
      }

      id = R.id.book_detial_video_share_wrapper;
      ImageView bookDetialVideoShareWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bookDetialVideoShareWrapper == null) {
        break missingId;
      }

      id = R.id.book_detial_volume;
      ImageView bookDetialVolume = ViewBindings.findChildViewById(rootView, id);
      if (bookDetialVolume == null) {
        break missingId;
      }

      id = R.id.bottom_progress;
      ProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.bottom_seek_progress;
      SeekBar bottomSeekProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeekProgress == null) {
        break missingId;
      }

      id = R.id.clarity;
      TextView clarity = ViewBindings.findChildViewById(rootView, id);
      if (clarity == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_top_wrapper;
      RelativeLayout layoutTopWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopWrapper == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.normal_back;
      ImageView normalBack = ViewBindings.findChildViewById(rootView, id);
      if (normalBack == null) {
        break missingId;
      }

      id = R.id.normal_back_wrapper;
      ImageView normalBackWrapper = ViewBindings.findChildViewById(rootView, id);
      if (normalBackWrapper == null) {
        break missingId;
      }

      id = R.id.poster;
      SafeImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.replay_text;
      TextView replayText = ViewBindings.findChildViewById(rootView, id);
      if (replayText == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      TextView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      // The root is used here without a lookup, so it can never trigger the missing-view path. A
      // root that is not a RelativeLayout throws ClassCastException here, once the 22 lookups
      // above have succeeded.
      RelativeLayout rootVideo = (RelativeLayout) rootView;

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.start_layout;
      LinearLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_wrapper;
      TextView titleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (titleWrapper == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.video_current_time;
      TextView videoCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (videoCurrentTime == null) {
        break missingId;
      }

      // This line is reached only when all 29 lookups returned non-null, which is what keeps the
      // @NonNull fields true.
      return new BookDetialCustomVideoLayoutBinding((RelativeLayout) rootView, back, backTiny,
          batteryLevel, batteryTimeLayout, bookDetialVideoShare, bookDetialVideoShareWrapper,
          bookDetialVolume, bottomProgress, bottomSeekProgress, clarity, current, fullscreen,
          layoutBottom, layoutTop, layoutTopWrapper, loading, normalBack, normalBackWrapper, poster,
          replayText, retryBtn, retryLayout, rootVideo, start, startLayout, surfaceContainer, title,
          titleWrapper, total, videoCurrentTime);
    }
    // getResourceName turns the numeric id into its resource name. For example, an absent retry
    // button is reported by its retry_btn entry instead of by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals a layout that lacks a required view; its message is the fixed
    // prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
