/*
 * Binds a LinearLayout-rooted layout that holds five RelativeLayout containers, each matched by
 * name with an ImageView and a TextView, fifteen child views in all. Both inflate methods funnel
 * into bind, which looks up the fifteen ids one after another and builds the binding only when
 * every lookup returns a view. The first missing id stops binding and surfaces as a
 * NullPointerException naming that resource. Callers then get non-null final fields and the typed
 * root from getRoot.
 */
package com.welvodor.breader.databinding;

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

import com.welvodor.breader.R;

/**
 * Every field is final and set once in the private constructor, so the references never change
 * after bind returns.
 */
public final class BkIncludeBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView freeIv;

  @NonNull
  public final TextView freeTv;

  @NonNull
  public final RelativeLayout homeFreeRl;

  @NonNull
  public final RelativeLayout homeShelfRl;

  @NonNull
  public final RelativeLayout homeSpaceRl;

  @NonNull
  public final RelativeLayout homeStoreRl;

  @NonNull
  public final RelativeLayout homeTaskCommonRl;

  @NonNull
  public final ImageView shelfIv;

  @NonNull
  public final TextView shelfTv;

  @NonNull
  public final ImageView spaceIv;

  @NonNull
  public final TextView spaceTv;

  @NonNull
  public final ImageView storeIv;

  @NonNull
  public final TextView storeTv;

  @NonNull
  public final ImageView taskCommonIv;

  @NonNull
  public final TextView taskCommonTv;

  /**
   * Arguments come in the same name order bind finds them in; swapping two arguments of the same
   * type would still compile but would store the wrong views in those fields.
   */
  private BkIncludeBottomLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView freeIv,
      @NonNull TextView freeTv, @NonNull RelativeLayout homeFreeRl,
      @NonNull RelativeLayout homeShelfRl, @NonNull RelativeLayout homeSpaceRl,
      @NonNull RelativeLayout homeStoreRl, @NonNull RelativeLayout homeTaskCommonRl,
      @NonNull ImageView shelfIv, @NonNull TextView shelfTv, @NonNull ImageView spaceIv,
      @NonNull TextView spaceTv, @NonNull ImageView storeIv, @NonNull TextView storeTv,
      @NonNull ImageView taskCommonIv, @NonNull TextView taskCommonTv) {
    this.rootView = rootView;
    this.freeIv = freeIv;
    this.freeTv = freeTv;
    this.homeFreeRl = homeFreeRl;
    this.homeShelfRl = homeShelfRl;
    this.homeSpaceRl = homeSpaceRl;
    this.homeStoreRl = homeStoreRl;
    this.homeTaskCommonRl = homeTaskCommonRl;
    this.shelfIv = shelfIv;
    this.shelfTv = shelfTv;
    this.spaceIv = spaceIv;
    this.spaceTv = spaceTv;
    this.storeIv = storeIv;
    this.storeTv = storeTv;
    this.taskCommonIv = taskCommonIv;
    this.taskCommonTv = taskCommonTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout as given to bind; the views held in the fields all lie under
    // it.
    return rootView;
  }

  @NonNull
  public static BkIncludeBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the returned root detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BkIncludeBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only for layout parameters;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.bk_include_bottom_layout, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException, so the
    // flag requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static BkIncludeBottomLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the code after the block can report which one failed.
    int id;
    // Each lookup that returns null breaks out here and skips the later lookups; only the first
    // missing id is reported.
    missingId: {
      id = R.id.free_iv;
      ImageView freeIv = ViewBindings.findChildViewById(rootView, id);
      if (freeIv == null) {
        break missingId;
      }

      id = R.id.free_tv;
      TextView freeTv = ViewBindings.findChildViewById(rootView, id);
      if (freeTv == null) {
        break missingId;
      }

      id = R.id.home_free_rl;
      RelativeLayout homeFreeRl = ViewBindings.findChildViewById(rootView, id);
      if (homeFreeRl == null) {
        break missingId;
      }

      id = R.id.home_shelf_rl;
      RelativeLayout homeShelfRl = ViewBindings.findChildViewById(rootView, id);
      if (homeShelfRl == null) {
        break missingId;
      }

      id = R.id.home_space_rl;
      RelativeLayout homeSpaceRl = ViewBindings.findChildViewById(rootView, id);
      if (homeSpaceRl == null) {
        break missingId;
      }

      id = R.id.home_store_rl;
      RelativeLayout homeStoreRl = ViewBindings.findChildViewById(rootView, id);
      if (homeStoreRl == null) {
        break missingId;
      }

      // Example: if home_task_common_rl is absent, the six lookups before it succeed, this one
      // returns null, and the eight after it never run.
      id = R.id.home_task_common_rl;
      RelativeLayout homeTaskCommonRl = ViewBindings.findChildViewById(rootView, id);
      if (homeTaskCommonRl == null) {
        break missingId;
      }

      id = R.id.shelf_iv;
      ImageView shelfIv = ViewBindings.findChildViewById(rootView, id);
      if (shelfIv == null) {
        break missingId;
      }

      id = R.id.shelf_tv;
      TextView shelfTv = ViewBindings.findChildViewById(rootView, id);
      if (shelfTv == null) {
        break missingId;
      }

      id = R.id.space_iv;
      ImageView spaceIv = ViewBindings.findChildViewById(rootView, id);
      if (spaceIv == null) {
        break missingId;
      }

      id = R.id.space_tv;
      TextView spaceTv = ViewBindings.findChildViewById(rootView, id);
      if (spaceTv == null) {
        break missingId;
      }

      id = R.id.store_iv;
      ImageView storeIv = ViewBindings.findChildViewById(rootView, id);
      if (storeIv == null) {
        break missingId;
      }

      id = R.id.store_tv;
      TextView storeTv = ViewBindings.findChildViewById(rootView, id);
      if (storeTv == null) {
        break missingId;
      }

      id = R.id.task_common_iv;
      ImageView taskCommonIv = ViewBindings.findChildViewById(rootView, id);
      if (taskCommonIv == null) {
        break missingId;
      }

      id = R.id.task_common_tv;
      TextView taskCommonTv = ViewBindings.findChildViewById(rootView, id);
      if (taskCommonTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new BkIncludeBottomLayoutBinding((LinearLayout) rootView, freeIv, freeTv, homeFreeRl,
          homeShelfRl, homeSpaceRl, homeStoreRl, homeTaskCommonRl, shelfIv, shelfTv, spaceIv,
          spaceTv, storeIv, storeTv, taskCommonIv, taskCommonTv);
    }
    // The message carries the resource name, e.g. "Missing required view with ID:
    // com.welvodor.breader:id/store_tv".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception takes the place of the return value for bind and both inflate methods, so no
    // partial binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
