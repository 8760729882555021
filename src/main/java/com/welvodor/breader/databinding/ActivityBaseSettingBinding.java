/*
 * Binds the activity_base_setting layout, whose root is a LinearLayout, to its single CheckBox.
 * inflate creates the tree and calls bind. bind returns a binding only if the CheckBox is found,
 * and otherwise throws with the missing id's resource name.
 */
package com.welvodor.breader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.R;

public final class ActivityBaseSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox baseSettingCk;

  private ActivityBaseSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox baseSettingCk) {
    this.rootView = rootView;
    this.baseSettingCk = baseSettingCk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the parent contributes only layout parameters.
    View root = inflater.inflate(R.layout.activity_base_setting, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseSettingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    // With one child, the id reported on failure is always base_setting_ck.
    missingId: {
      id = R.id.base_setting_ck;
      CheckBox baseSettingCk = ViewBindings.findChildViewById(rootView, id);
      if (baseSettingCk == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityBaseSettingBinding((LinearLayout) rootView, baseSettingCk);
    }
    // Builds a readable name for the error from the stored id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
