/*
 * Drives the five-tab bottom bar of the home screen. It binds each tab's container, icon and label
 * from a root view, forwards clicks to a listener as positions, and keeps the selected state in
 * sync. At construction it applies a server-configured icon and color theme, but only while the
 * current time lies strictly between the configured start and end times. During that step it
 * downloads icons that are not yet cached on disk. Config entries name tabs by type codes 1, 2, 4,
 * 5 and 6, while clicks and selection use positions 0 to 4: store, free, task, shelf and personal
 * center.
 */
package com.welvodor.breader.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.R;
import com.welvodor.breader.commonlib.config.CommonStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKDialogManager;
import com.welvodor.breader.commonlib.external.BottomMenuUtil;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;

public class BKHomeTabManager implements View.OnClickListener {
    private View rootView;
    private TabOnClickListener mTabOnClickListener;
    private View mShelfRl;
    private View mStoreRl;
    private View mFreeRl;
    private View mSpaceRl;
    private View mCommonTaskRl;
    private ImageView mShelfIv;
    private ImageView mStoreIv;
    private ImageView mFreeIv;
    private ImageView mSpaceIv;
    private ImageView mCommonTaskIv;
    private TextView mShelfTv;
    private TextView mStoreTv;
    private TextView mFreeTv;
    private TextView mSpaceTv;
    private TextView mCommonTaskTv;
    private Context mContext;

    /**
     * All views are looked up during construction, so rootView must already contain every
     * container id, or initView fails with a null pointer.
     */
    public BKHomeTabManager(View rootView, TabOnClickListener listener,Context context){
        this.rootView = rootView;
        this.mTabOnClickListener = listener;
        mContext = context;
        initView();
    }

    private void initView(){
        mShelfRl = rootView.findViewById(R.id.home_shelf_rl);
        mShelfRl.setOnClickListener(this);
        mStoreRl = rootView.findViewById(R.id.home_store_rl);
        mStoreRl.setOnClickListener(this);
        mFreeRl = rootView.findViewById(R.id.home_free_rl);
        mFreeRl.setOnClickListener(this);
        mSpaceRl = rootView.findViewById(R.id.home_space_rl);
        mSpaceRl.setOnClickListener(this);
        mCommonTaskRl = rootView.findViewById(R.id.home_task_common_rl);
        mCommonTaskRl.setOnClickListener(this);

        mShelfIv = rootView.findViewById(R.id.shelf_iv);
        mStoreIv = rootView.findViewById(R.id.store_iv);
        mFreeIv = rootView.findViewById(R.id.free_iv);
        mSpaceIv = rootView.findViewById(R.id.space_iv);
        mCommonTaskIv = rootView.findViewById(R.id.task_common_iv);

        mShelfTv = rootView.findViewById(R.id.shelf_tv);
        mStoreTv = rootView.findViewById(R.id.store_tv);
        mFreeTv = rootView.findViewById(R.id.free_tv);
        mSpaceTv = rootView.findViewById(R.id.space_tv);
        mCommonTaskTv = rootView.findViewById(R.id.task_common_tv);

        AppStaticConfigInfo.TabButtonInfo tabButtonInfo = CommonStaticConfigManager.getInstance().getTabButtonInfo();
        if(null!=tabButtonInfo){
            long startTime = tabButtonInfo.getStartTime();
            long endTime = tabButtonInfo.getEndTime();
            long currentTime = System.currentTimeMillis();
            // Both ends are exclusive, so a config whose start equals the current millisecond is
            // not applied yet.
            if(currentTime>startTime&&currentTime<endTime){//当前时间在开始和结束时间之间，用新icon
                loadCachedConfig(tabButtonInfo);
            }
        }
    }

    /**
     * Entries that are null, or whose type maps to no view, are skipped. A bad color string makes
     * Color.parseColor throw. The single catch around the loop then abandons every remaining entry
     * and reports the message.
     */
    private void loadCachedConfig(AppStaticConfigInfo.TabButtonInfo tabButtonInfo){
        try {
            for (AppStaticConfigInfo.TabButton tabButton : tabButtonInfo.getTabButtonsList()) {
                if(null == tabButton){
                    continue;
                }
                String selectedIcon = tabButton.getSelectIcon();
                String icon = tabButton.getIcon();
                String commonIcon = tabButton.getCommonIcon();
                String commonSelectIcon = tabButton.getCommonSelectIcon();
                String selectedcolor = tabButton.getSelectColor();
                String color = tabButton.getColor();
                String barName = tabButton.getTitle();

                int type = tabButton.getType();
                ImageView mImageView = getImageView(type);
                TextView mTextView = getTextView(type);
                if(null == mImageView || null == mTextView){
                    continue;
                }
                // All four icons are requested up front, even though only the pair that matches
                // the tab type is used below.
                downloadTabIcon(selectedIcon);
                downloadTabIcon(icon);
                downloadTabIcon(commonSelectIcon);
                downloadTabIcon(commonIcon);

                String filePath1 = getCachePath(icon);
                String filePath2 = getCachePath(selectedIcon);

                // Icons change only when the entry has a title. The task tab, type 6, uses the
                // common icon pair. It becomes visible only if both files already exist when
                // checked and the coin switch is on. Other tabs use the plain pair without
                // checking that the files exist.
                if (!TextUtils.isEmpty(barName)) {
                    if (type == 6) {
                        String filePathCommon1 = getCachePath(commonIcon);
                        String filePathCommon2 = getCachePath(commonSelectIcon);

                        boolean isExit1 = BottomMenuUtil.isFileExists(filePathCommon1);
                        boolean isExit2 = BottomMenuUtil.isFileExists(filePathCommon2);
                        if (isExit1 && isExit2 && CommonStaticConfigManager.getInstance().getHomeTabTaskCoinSwitch()) {
                            mCommonTaskRl.setVisibility(View.VISIBLE);
                            BottomMenuUtil.setBackGround(mImageView, filePathCommon1, filePathCommon2);
                        }
                    } else {
                        BottomMenuUtil.setBackGround(mImageView, filePath1, filePath2);
                    }
                }

                // Colors are applied only when both strings are present, and they are parsed here
                // for the first time.
                if (!TextUtils.isEmpty(color) && !TextUtils.isEmpty(selectedcolor)) {
                    BottomMenuUtil.setTextColor(Color.parseColor(selectedcolor), Color.parseColor(color),
                            mTextView, tabButton.getTitle());
                }
            }
        }catch (Exception e){
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "HOME_BOTTOM_TAB_EXCEPTION", "exception", e.getMessage());
        }
    }

    /**
     * Starts a download only when the URL is non-empty and its cache file is missing, so icons
     * already on disk are not fetched again.
     */
    public void downloadTabIcon(String iconUrl){
        if(TextUtils.isEmpty(iconUrl)){
            return;
        }
        String filePath = getCachePath(iconUrl);
        if(!TextUtils.isEmpty(filePath)) {
            boolean isExit = BottomMenuUtil.isFileExists(filePath);
            if (!isExit) {
                BottomMenuUtil.onDownLoad(iconUrl, mContext);
            }
        }
    }

    /**
     * Maps a URL to a file named by its last path segment, inside a breader folder under the
     * home-tab root, and creates the folder if needed. For example, a URL ending in /img/tab.png
     * maps to breader/tab.png. As a result, two URLs with the same file name share one cache file.
     */
    private String getCachePath(String url){
        if(TextUtils.isEmpty(url)){
            return null;
        }
        File rootFile = new File(Tools.getHomeTabRootPath());
        File dir = new File(rootFile,"breader");
        if(!dir.exists()){
            dir.mkdirs();
        }
        String filename = Uri.parse(url).getLastPathSegment();
        return new File(dir, filename).getAbsolutePath();
    }

    // 配置中的按钮类型: 1书架 2书城 4免费 5个人中心 6任务
    private ImageView getImageView(int type){
        // Type 3, and any code not listed here, returns null, which makes loadCachedConfig skip
        // the entry.
        switch (type){
            case 1:
                return mShelfIv;
            case 2:
                return mStoreIv;
            case 4:
                return mFreeIv;
            case 6:
                return mCommonTaskIv;
            case 5:
                return mSpaceIv;
            default:
                return null;
        }
    }

    /**
     * This must stay in step with getImageView, because an entry is applied only when both lookups
     * return a view.
     */
    private TextView getTextView(int type){
        switch (type){
            case 1:
                return mShelfTv;
            case 2:
                return mStoreTv;
            case 4:
                return mFreeTv;
            case 6:
                return mCommonTaskTv;
            case 5:
                return mSpaceTv;
            default:
                return null;
        }
    }

    public interface TabOnClickListener{
        void onClick(int position);
    }

    @Override
    public void onClick(View v) {
        // While the dialog manager locks the tabs, the click is still tracked for analytics, but
        // the selection and the listener are left unchanged.
        if (BKDialogManager.getInstance().isNeedLockHomeTab()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;//首页tab被锁定时，不响应点击事件
        }
        switch (v.getId()) {
            case R.id.home_shelf_rl:
                switchPosition(3);
                onTabClick(3);
                break;
            case R.id.home_free_rl:
                switchPosition(1);
                onTabClick(1);
                break;
            case R.id.home_task_common_rl:
                switchPosition(2);
                onTabClick(2);
                ToolsPreferences.setPreferences("lastSignKey", Tools.getCurrentDate());
                break;
            case R.id.home_space_rl:
                switchPosition(4);
                onTabClick(4);
                break;
            case R.id.home_store_rl:
                switchPosition(0);
                onTabClick(0);
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Clears every container, then selects the one for the given position. The task tab is touched
     * only while it is visible. Any other position, such as 5, leaves nothing selected.
     */
    private void switchPosition(int position){
        mShelfRl.setSelected(false);
        mStoreRl.setSelected(false);
        if (mCommonTaskRl.getVisibility() == View.VISIBLE) {
            mCommonTaskRl.setSelected(false);
        }
        mFreeRl.setSelected(false);
        mSpaceRl.setSelected(false);
        switch (position) {
            case 0://书城
                mStoreRl.setSelected(true);
                break;
            case 1://免费
                mFreeRl.setSelected(true);
                break;
            case 2://任务
                if (mCommonTaskRl.getVisibility() == View.VISIBLE) {
                    mCommonTaskRl.setSelected(true);
                }
                break;
            case 4://个人中心
                mSpaceRl.setSelected(true);
                break;
            case 3://书架
                mShelfRl.setSelected(true);
                break;
        }
    }

    private void onTabClick(int position){
        if(null!=mTabOnClickListener){
            mTabOnClickListener.onClick(position);
        }
    }

    /**
     * Changes the selection and informs the dialog manager without calling the listener, unlike a
     * click.
     */
    public void setCurrentItem(int position){
        switchPosition(position);
        BKDialogManager.getInstance().setCurrentTab(position);
    }

    /**
     * Any value below 6 is used directly as a position and is also passed to the listener. Values
     * of 6 and above are ignored.
     */
    public void changeTabSelectPosition(int type)
    {
        if(type < 6)
        {
            switchPosition(type);
            onTabClick(type);
        }
    }
}
