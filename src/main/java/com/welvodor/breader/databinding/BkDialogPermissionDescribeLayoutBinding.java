/*
 * Wraps one inflated layout with a RelativeLayout root and gives callers typed references to nine
 * of its child views: an OK button, a cancel text, a bottom LinearLayout and six text views.
 * Callers either use one of the two inflate methods, which both end in bind, or pass an already
 * inflated view straight to bind. bind looks up each child in a fixed order and builds the object
 * only when all nine are found, so every public field is non-null once an instance exists. The
 * first child not found stops binding with a NullPointerException that names its resource.
 */
package com.welvodor.breader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.R;

/**
 * All fields are final, so the object holds nothing but fixed references into the view tree under
 * rootView.
 */
public final class BkDialogPermissionDescribeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button dialogPermissionDescBtnOk;

  @NonNull
  public final TextView dialogTvLayoutBtnCancel;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView permissionDescDialogContent4;

  @NonNull
  public final TextView permissionDescDialogContent6;

  @NonNull
  public final TextView permissionDescDialogContent7;

  @NonNull
  public final TextView permissionDescDialogContentSubtitle;

  @NonNull
  public final TextView permissionDescDialogContentTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, and only after every argument has been checked against null.
   */
  private BkDialogPermissionDescribeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button dialogPermissionDescBtnOk, @NonNull TextView dialogTvLayoutBtnCancel,
      @NonNull LinearLayout llBottom, @NonNull TextView permissionDescDialogContent4,
      @NonNull TextView permissionDescDialogContent6, @NonNull TextView permissionDescDialogContent7,
      @NonNull TextView permissionDescDialogContentSubtitle,
      @NonNull TextView permissionDescDialogContentTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogPermissionDescBtnOk = dialogPermissionDescBtnOk;
    this.dialogTvLayoutBtnCancel = dialogTvLayoutBtnCancel;
    this.llBottom = llBottom;
    this.permissionDescDialogContent4 = permissionDescDialogContent4;
    this.permissionDescDialogContent6 = permissionDescDialogContent6;
    this.permissionDescDialogContent7 = permissionDescDialogContent7;
    this.permissionDescDialogContentSubtitle = permissionDescDialogContentSubtitle;
    this.permissionDescDialogContentTip = permissionDescDialogContentTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, typed as RelativeLayout so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static BkDialogPermissionDescribeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's XML layout parameters are not
    // turned into LayoutParams for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BkDialogPermissionDescribeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters suited to
    // parent without adding the view; the add, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.bk_dialog_permission_describe_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout lacking any required id fails the same way as a
    // direct bind call.
    return bind(root);
  }

  @NonNull
  public static BkDialogPermissionDescribeLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was not found,
    // which the message after the block reports.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the later lookups and the
    // constructor, so only the first missing view is ever reported.
    missingId: {
      id = R.id.dialog_permission_desc_btn_ok;
      // Returns the matching view under rootView, cast to the declared type, or null when no view
      // carries this id.
      Button dialogPermissionDescBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogPermissionDescBtnOk == null) {
        break missingId;
      }

      id = R.id.dialog_tv_layout_btn_cancel;
      // Example: if dialog_tv_layout_btn_cancel is absent, the OK button lookup succeeds, this one
      // returns null, and the seven lookups after it never run.
      TextView dialogTvLayoutBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvLayoutBtnCancel == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.permission_desc_dialog_content4;
      TextView permissionDescDialogContent4 = ViewBindings.findChildViewById(rootView, id);
      if (permissionDescDialogContent4 == null) {
        break missingId;
      }

      id = R.id.permission_desc_dialog_content6;
      TextView permissionDescDialogContent6 = ViewBindings.findChildViewById(rootView, id);
      if (permissionDescDialogContent6 == null) {
        break missingId;
      }

      id = R.id.permission_desc_dialog_content7;
      TextView permissionDescDialogContent7 = ViewBindings.findChildViewById(rootView, id);
      if (permissionDescDialogContent7 == null) {
        break missingId;
      }

      id = R.id.permission_desc_dialog_content_subtitle;
      TextView permissionDescDialogContentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionDescDialogContentSubtitle == null) {
        break missingId;
      }

      id = R.id.permission_desc_dialog_content_tip;
      TextView permissionDescDialogContentTip = ViewBindings.findChildViewById(rootView, id);
      if (permissionDescDialogContentTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when all nine
      // children were found.
      return new BkDialogPermissionDescribeLayoutBinding((RelativeLayout) rootView,
          dialogPermissionDescBtnOk, dialogTvLayoutBtnCancel, llBottom,
          permissionDescDialogContent4, permissionDescDialogContent6, permissionDescDialogContent7,
          permissionDescDialogContentSubtitle, permissionDescDialogContentTip, tvTitle);
    }
    // Turns the numeric id into its resource name, e.g. "com.welvodor.breader:id/tv_title", so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reaches the caller of bind or of either inflate method; no partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
