/*
 * Binds a layout whose root is a LinearLayout to four typed child views: an OK button and three
 * text views, one of them the cancel text. inflate builds the view tree and forwards it to bind,
 * which finds each child by id in order and constructs the binding only when all four are present,
 * so no public field is ever null. A missing child ends binding with a NullPointerException naming
 * its resource.
 */
package com.welvodor.breader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.R;

public final class BkDialogPermissionDoublecheckLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogPermissionDescBtnOk;

  @NonNull
  public final TextView dialogTvLayoutBtnCancel;

  @NonNull
  public final TextView permissionDoubleTv2;

  @NonNull
  public final TextView permissionDoubleTv3;

  /**
   * Only bind calls this constructor, and only after all four lookups succeed.
   */
  private BkDialogPermissionDoublecheckLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogPermissionDescBtnOk, @NonNull TextView dialogTvLayoutBtnCancel,
      @NonNull TextView permissionDoubleTv2, @NonNull TextView permissionDoubleTv3) {
    this.rootView = rootView;
    this.dialogPermissionDescBtnOk = dialogPermissionDescBtnOk;
    this.dialogTvLayoutBtnCancel = dialogTvLayoutBtnCancel;
    this.permissionDoubleTv2 = permissionDoubleTv2;
    this.permissionDoubleTv3 = permissionDoubleTv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BkDialogPermissionDoublecheckLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no parent-specific layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BkDialogPermissionDoublecheckLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bk_dialog_permission_doublecheck_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BkDialogPermissionDoublecheckLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to that view's id, so the lookups
    // after it are skipped.
    missingId: {
      id = R.id.dialog_permission_desc_btn_ok;
      Button dialogPermissionDescBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogPermissionDescBtnOk == null) {
        break missingId;
      }

      id = R.id.dialog_tv_layout_btn_cancel;
      TextView dialogTvLayoutBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvLayoutBtnCancel == null) {
        break missingId;
      }

      id = R.id.permission_double_tv2;
      TextView permissionDoubleTv2 = ViewBindings.findChildViewById(rootView, id);
      if (permissionDoubleTv2 == null) {
        break missingId;
      }

      // Example: if only permission_double_tv3 is missing, the first three lookups pass, this one
      // returns null, and id holds R.id.permission_double_tv3 at the throw.
      id = R.id.permission_double_tv3;
      TextView permissionDoubleTv3 = ViewBindings.findChildViewById(rootView, id);
      if (permissionDoubleTv3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new BkDialogPermissionDoublecheckLayoutBinding((LinearLayout) rootView,
          dialogPermissionDescBtnOk, dialogTvLayoutBtnCancel, permissionDoubleTv2,
          permissionDoubleTv3);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
