/*
 * Holds typed references to the children of the activity_about_layout layout, resolved once by id
 * so callers skip repeated lookups. Both inflate overloads inflate the layout and hand its root to
 * bind. bind looks up each required child in a fixed order and throws as soon as one is absent,
 * naming the missing resource. The root must be a ScrollView, because bind casts it. Every field
 * is final and set only through the private constructor, so an instance exists only when all
 * fourteen children were found.
 */
package com.welvodor.breader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.R;

public final class ActivityAboutLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView dialogAboutLayoutDetailIv;

  @NonNull
  public final TextView dialogAboutLayoutDetailTv;

  @NonNull
  public final TextView dialogAboutLayoutVersionTv;

  /**
   * Declared as plain View, so callers must cast it to use anything beyond View methods.
   */
  @NonNull
  public final View includeTop;

  /**
   * Row containers held as RelativeLayout; the binding only stores them and attaches no listeners
   * or state.
   */
  @NonNull
  public final RelativeLayout settingAboutUsWechatName;

  @NonNull
  public final RelativeLayout settingChildProtectionRules;

  @NonNull
  public final RelativeLayout settingPersonalInformationList;

  @NonNull
  public final RelativeLayout settingPrivacyAgreement;

  @NonNull
  public final RelativeLayout settingPrivacyPolicyBrief;

  @NonNull
  public final RelativeLayout settingQqQunBtn;

  @NonNull
  public final RelativeLayout settingThirdPersonalInformationList;

  @NonNull
  public final RelativeLayout settingUserAgreement;

  @NonNull
  public final TextView tvAboutUsWechatName;

  @NonNull
  public final TextView tvSettingQqQunBtnName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityAboutLayoutBinding(@NonNull ScrollView rootView,
      @NonNull ImageView dialogAboutLayoutDetailIv, @NonNull TextView dialogAboutLayoutDetailTv,
      @NonNull TextView dialogAboutLayoutVersionTv, @NonNull View includeTop,
      @NonNull RelativeLayout settingAboutUsWechatName,
      @NonNull RelativeLayout settingChildProtectionRules,
      @NonNull RelativeLayout settingPersonalInformationList,
      @NonNull RelativeLayout settingPrivacyAgreement,
      @NonNull RelativeLayout settingPrivacyPolicyBrief,
      @NonNull RelativeLayout settingQqQunBtn,
      @NonNull RelativeLayout settingThirdPersonalInformationList,
      @NonNull RelativeLayout settingUserAgreement, @NonNull TextView tvAboutUsWechatName,
      @NonNull TextView tvSettingQqQunBtnName) {
    this.rootView = rootView;
    this.dialogAboutLayoutDetailIv = dialogAboutLayoutDetailIv;
    this.dialogAboutLayoutDetailTv = dialogAboutLayoutDetailTv;
    this.dialogAboutLayoutVersionTv = dialogAboutLayoutVersionTv;
    this.includeTop = includeTop;
    this.settingAboutUsWechatName = settingAboutUsWechatName;
    this.settingChildProtectionRules = settingChildProtectionRules;
    this.settingPersonalInformationList = settingPersonalInformationList;
    this.settingPrivacyAgreement = settingPrivacyAgreement;
    this.settingPrivacyPolicyBrief = settingPrivacyPolicyBrief;
    this.settingQqQunBtn = settingQqQunBtn;
    this.settingThirdPersonalInformationList = settingThirdPersonalInformationList;
    this.settingUserAgreement = settingUserAgreement;
    this.tvAboutUsWechatName = tvAboutUsWechatName;
    this.tvSettingQqQunBtnName = tvSettingQqQunBtnName;
  }

  /**
   * Narrows the ViewBinding root type to ScrollView, the type bind cast it to.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container to resolve the root's layout parameters
   * against.
   */
  @NonNull
  public static ActivityAboutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout parameters and attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_about_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Both overloads end in bind, so a layout missing any child fails here too.
    return bind(root);
  }

  @NonNull
  public static ActivityAboutLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    // Each step records the id before its lookup, so a break exits with id naming the first child
    // not found and skips all later checks.
    missingId: {
      id = R.id.dialog_about_layout_detail_iv;
      // findChildViewById searches beneath the root and yields null when no descendant has this
      // id.
      ImageView dialogAboutLayoutDetailIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogAboutLayoutDetailIv == null) {
        break missingId;
      }

      id = R.id.dialog_about_layout_detail_tv;
      TextView dialogAboutLayoutDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogAboutLayoutDetailTv == null) {
        break missingId;
      }

      id = R.id.dialog_about_layout_version_tv;
      TextView dialogAboutLayoutVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogAboutLayoutVersionTv == null) {
        break missingId;
      }

      // The included view is required like every other child, so its absence also aborts binding.
      id = R.id.include_top;
      View includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }

      id = R.id.setting_about_us_wechat_name;
      RelativeLayout settingAboutUsWechatName = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutUsWechatName == null) {
        break missingId;
      }

      id = R.id.setting_child_protection_rules;
      RelativeLayout settingChildProtectionRules = ViewBindings.findChildViewById(rootView, id);
      if (settingChildProtectionRules == null) {
        break missingId;
      }

      id = R.id.setting_personal_information_list;
      RelativeLayout settingPersonalInformationList = ViewBindings.findChildViewById(rootView, id);
      if (settingPersonalInformationList == null) {
        break missingId;
      }

      id = R.id.setting_privacy_agreement;
      RelativeLayout settingPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.setting_privacy_policy_brief;
      RelativeLayout settingPrivacyPolicyBrief = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacyPolicyBrief == null) {
        break missingId;
      }

      id = R.id.setting_qq_qun_btn;
      RelativeLayout settingQqQunBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingQqQunBtn == null) {
        break missingId;
      }

      id = R.id.setting_third_personal_information_list;
      RelativeLayout settingThirdPersonalInformationList = ViewBindings.findChildViewById(rootView, id);
      if (settingThirdPersonalInformationList == null) {
        break missingId;
      }

      id = R.id.setting_user_agreement;
      RelativeLayout settingUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (settingUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_about_us_wechat_name;
      TextView tvAboutUsWechatName = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUsWechatName == null) {
        break missingId;
      }

      id = R.id.tv_setting_qq_qun_btn_name;
      TextView tvSettingQqQunBtnName = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingQqQunBtnName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ScrollView.
      return new ActivityAboutLayoutBinding((ScrollView) rootView, dialogAboutLayoutDetailIv,
          dialogAboutLayoutDetailTv, dialogAboutLayoutVersionTv, includeTop,
          settingAboutUsWechatName, settingChildProtectionRules, settingPersonalInformationList,
          settingPrivacyAgreement, settingPrivacyPolicyBrief, settingQqQunBtn,
          settingThirdPersonalInformationList, settingUserAgreement, tvAboutUsWechatName,
          tvSettingQqQunBtnName);
    }
    // Turns the recorded int id into its full resource name, in the form package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, although nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
