package com.welvodor.breader.usercenter.view;

import android.text.TextUtils;
import android.view.View;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.external.BKAppConfigManager;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.databinding.ActivityAboutLayoutBinding;
import com.welvodor.breader.usercenter.R;

/**
 * 关于（路由 /usercenter/about）：版本、协议与政策；isConnectInfoPage 时显示联系方式
 */
public class BKAboutActivity extends BKBaseFragmentActivity {
    boolean mIsConnectInfoPage;

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_layout;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    @Override
    protected void initView() {
        ActivityAboutLayoutBinding binding = ActivityAboutLayoutBinding.bind(findViewById(R.id.about_root));
        binding.dialogAboutLayoutVersionTv.setText(getString(R.string.uc_about_version, Tools.getVersionName()));
        openOnClick(binding.settingUserAgreement, BKAppConstant.getUserProtocol());
        openOnClick(binding.settingPrivacyAgreement, BKAppConstant.getSecretProtocol());
        openOnClick(binding.settingPrivacyPolicyBrief, BKAppConstant.getPrivacyPolicyBrief());
        openOnClick(binding.settingPersonalInformationList, BKAppConstant.getPersonalInfoList());
        openOnClick(binding.settingThirdPersonalInformationList, BKAppConstant.getThirdPersonalInfoList());
        openOnClick(binding.settingChildProtectionRules, BKAppConstant.getChildProtectRules());
        int contact = mIsConnectInfoPage ? View.VISIBLE : View.GONE;
        binding.settingAboutUsWechatName.setVisibility(contact);
        binding.settingQqQunBtn.setVisibility(contact);
        binding.tvAboutUsWechatName.setText(BKAppConfigManager.getInstance().getWechatServiceName());
        binding.tvSettingQqQunBtnName.setText(BKAppConfigManager.getInstance().getQQNumber());
        binding.includeTop.findViewById(R.id.actionbar_back).setOnClickListener(v -> finish());
    }

    private void openOnClick(View row, String url) {
        row.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        row.setOnClickListener(v -> RouterHelper.startMainBrowser(url, "about"));
    }
}
