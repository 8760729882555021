package com.welvodor.breader.view;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.os.Build;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bumptech.glide.Glide;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsPreferences;
import com.melrevia.common.view.CommonCacheView;
import com.welvodor.breader.R;
import com.welvodor.breader.bookshelf.view.BookshelfFragment;
import com.welvodor.breader.bookstore.view.BookstoreFragment;
import com.welvodor.breader.commonlib.advertisement.AdWrapper;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.BKDialogManager;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.databinding.BkActivityHomeLayoutBinding;
import com.welvodor.breader.databinding.BkDialogExitLayoutBinding;
import com.welvodor.breader.model.ExitGiftInfo;
import com.welvodor.breader.model.LocalPushInfo;
import com.welvodor.breader.request.GiftBagInfoRequest;
import com.welvodor.breader.request.LocalPushRequest;
import com.welvodor.breader.request.UmEventParamsRequest;
import com.welvodor.breader.usercenter.request.update.BKGetUpdateRequest;
import com.welvodor.breader.usercenter.view.BKUserCenterFragment;
import com.welvodor.breader.usercenter.view.UpdateDialogHelper;

/**
 * 首页：底部五个tab（0书城 1免费 2任务 3书架 4个人中心）与其页面，首页弹窗链，启屏/推送带来的跳转
 */
public class BKHomeActivity extends BKBaseFragmentActivity implements BKHomeTabManager.TabOnClickListener,
        BKDialogManager.Callback {
    public static final int TAB_STORE = 0;
    public static final int TAB_FREE = 1;
    public static final int TAB_TASK = 2;
    public static final int TAB_SHELF = 3;
    public static final int TAB_USER_CENTER = 4;
    private static final String LOCAL_PUSH_CHANNEL = "local_push";
    private static final String KEY_LOCAL_PUSH_DATE = "KEY_LOCAL_PUSH_DATE";

    private BkActivityHomeLayoutBinding mBinding;
    private BKHomeTabManager mTabManager;
    private BookstoreFragment mStoreFragment;
    private LocalPushInfo mLocalPushInfo;

    @Override
    protected View getLayoutView() {
        View view = CommonCacheView.getInstance().getHomeActivityView();
        return view != null && view.getParent() == null ? view : null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bk_activity_home_layout;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    @Override
    protected void initView() {
        mBinding = BkActivityHomeLayoutBinding.bind(((android.view.ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        mBinding.bookstoreHomeViewPager.setOffscreenPageLimit(4);
        mBinding.bookstoreHomeViewPager.setAdapter(new HomePagerAdapter());
        mTabManager = new BKHomeTabManager(mBinding.getRoot(), this, this);
        BKDialogManager.getInstance().init(this, ToolsPreferences.getPreferences("KEY_NEW_USER", false) ? "1" : "0", this);
        BKDialogManager.getInstance().setShowSexSelectionDialog(false);
        selectTab(BKDialogManager.getInstance().getmCurrentTab());
        handleIntent(getIntent());
        new UmEventParamsRequest(null);
        new LocalPushRequest(this, new RequestListener() {
            @Override
            public void success(Object data) {
                mLocalPushInfo = (LocalPushInfo) data;
            }

            @Override
            public void fail(String msg) {
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!isFinishing() && !isChangingConfigurations()) {
            showLocalPush();
        }
    }

    /**
     * 离开首页到后台时，把服务端给的本地推送发成通知，每天一次；点击回到首页并打开它的 scheme
     */
    private void showLocalPush() {
        LocalPushInfo info = mLocalPushInfo;
        if (info == null || TextUtils.isEmpty(info.title)
                || Tools.getCurrentDate().equals(ToolsPreferences.getPreferences(KEY_LOCAL_PUSH_DATE))) {
            return;
        }
        ToolsPreferences.setPreferences(KEY_LOCAL_PUSH_DATE, Tools.getCurrentDate());
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(LOCAL_PUSH_CHANNEL,
                    getString(R.string.app_local_push_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(this, BKHomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("scheme", info.scheme);
        intent.putExtra(BKAppConstant.HOME_BUNDLE_KEY, bundle);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, info.id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(info.id, new NotificationCompat.Builder(this, LOCAL_PUSH_CHANNEL)
                .setSmallIcon(R.drawable.app_tab_icon)
                .setContentTitle(info.title)
                .setContentText(info.subtitle)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * 目标tab（tab、channelId）和启屏广告/推送带来的 home_bundle_key {scheme, deeplink}
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String tab = intent.getStringExtra(RouterHelper.KEY_JUMP_TAB);
        if (RouterHelper.TAB_BOOK_STORE.equals(tab)) {
            selectTab(TAB_STORE);
            String channelId = intent.getStringExtra(RouterHelper.KEY_JUMP_CHANNEL);
            if (channelId != null && mStoreFragment != null) {
                mStoreFragment.selectChannel(channelId);
            }
        } else if (RouterHelper.TAB_BOOK_SHELF.equals(tab)) {
            selectTab(TAB_SHELF);
        } else if (RouterHelper.TAB_TASK.equals(tab)) {
            selectTab(TAB_TASK);
        } else if (RouterHelper.TAB_USERCENTER.equals(tab)) {
            selectTab(TAB_USER_CENTER);
        }
        Bundle bundle = intent.getBundleExtra(BKAppConstant.HOME_BUNDLE_KEY);
        if (bundle != null) {
            intent.removeExtra(BKAppConstant.HOME_BUNDLE_KEY);
            String deeplink = bundle.getString("deeplink");
            String scheme = bundle.getString("scheme");
            if (!TextUtils.isEmpty(deeplink) && openDeeplink(deeplink)) {
                return;
            }
            if (!TextUtils.isEmpty(scheme)) {
                RouterHelper.navigationBreaderScheme(scheme, "A5");
            }
        }
    }

    private boolean openDeeplink(String deeplink) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(getPackageManager()) == null) {
            return false;
        }
        startActivity(intent);
        return true;
    }

    private void selectTab(int position) {
        mBinding.bookstoreHomeViewPager.setCurrentItem(position, false);
        mTabManager.setCurrentItem(position);
    }

    @Override
    public void onClick(int position) {
        mBinding.bookstoreHomeViewPager.setCurrentItem(position, false);
        BKDialogManager.getInstance().setCurrentTab(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BKDialogManager.getInstance().onActivityResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BKDialogManager.getInstance().onActivityDestory();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * 退出弹窗，带新人礼包信息
     */
    private void showExitDialog() {
        BkDialogExitLayoutBinding binding = BkDialogExitLayoutBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(this);
        dialog.setContentView(binding.getRoot());
        binding.cancelBtn.setOnClickListener(v -> dialog.dismiss());
        binding.exitBtn.setOnClickListener(v -> {
            dialog.dismiss();
            AdWrapper.getInstance().onAppExit();
            finish();
        });
        new GiftBagInfoRequest(this, new RequestListener() {
            @Override
            public void success(Object data) {
                ExitGiftInfo info = (ExitGiftInfo) data;
                if (info == null || isFinishing()) {
                    return;
                }
                if (!TextUtils.isEmpty(info.getNewPicUrl())) {
                    Glide.with(BKHomeActivity.this).load(info.getNewPicUrl()).into(binding.exitPicIv);
                }
                binding.exitDetail.setText(getString(R.string.app_exit_gift_scrolls, info.getNewScrolls()));
            }

            @Override
            public void fail(String msg) {
            }
        });
        dialog.show();
    }

    // region BKDialogManager.Callback

    @Override
    public void upgrade(int tabIndex) {
        new BKGetUpdateRequest(this, new RequestListener() {
            @Override
            public void success(Object data) {
                boolean shown = !isFinishing() && UpdateDialogHelper.showIfNewer(BKHomeActivity.this, data);
                BKDialogManager.getInstance().onShowAppUpdateprocessed(shown);
            }

            @Override
            public void fail(String msg) {
                BKDialogManager.getInstance().onShowAppUpdateprocessed(false);
            }
        });
    }

    @Override
    public void sexSelectionClose() {
    }

    @Override
    public void sexSelectionMan() {
    }

    @Override
    public void sexSelectionWoMan() {
    }

    @Override
    public void sexSelectionDef() {
    }

    // endregion

    /**
     * 书城tab的页面
     */
    protected Fragment createStorePage(String channelId) {
        mStoreFragment = BookstoreFragment.newInstance(channelId);
        return mStoreFragment;
    }

    private class HomePagerAdapter extends FragmentPagerAdapter {
        HomePagerAdapter() {
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case TAB_STORE:
                    return createStorePage(getIntent() == null ? null : getIntent().getStringExtra(RouterHelper.KEY_JUMP_CHANNEL));
                case TAB_SHELF:
                    return new BookshelfFragment();
                case TAB_USER_CENTER:
                    return new BKUserCenterFragment();
                default:
                    return new Fragment();
            }
        }

        @Override
        public int getCount() {
            return 5;
        }
    }
}
