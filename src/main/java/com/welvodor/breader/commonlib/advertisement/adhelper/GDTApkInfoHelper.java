/*
 * Wraps the GDT SDK's open-or-install app dialog with a daily display limit and analytics.
 * showOpenOrInstallAppDialog asks the SDK to show the dialog and maps the returned type to an
 * analytics label. It then raises a stored counter for shown dialogs and forwards later button
 * clicks to the callback. canShowGdtDialog is the only place the counter returns to 0 on a new
 * date, so it has to run before the dialog for the daily limit to reset.
 */
package com.welvodor.breader.commonlib.advertisement.adhelper;

import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.Map;

public class GDTApkInfoHelper {
    private static GDTApkInfoHelper sInstance;

    /**
     * Type returned by the SDK. 1 is handled as install and 2 as open; any other value is handled
     * as no app to show.
     */
    private int mOpenOrInstallType;

    public static GDTApkInfoHelper getInstance() {
        if (sInstance == null) {
            synchronized (GDTApkInfoHelper.class) {
                if (sInstance == null) {
                    sInstance = new GDTApkInfoHelper();
                }
            }
        }
        return sInstance;
    }

    public void showOpenOrInstallAppDialog(final OnExitAppCallback callback) {
        try {
            final Map<String, String> map = new HashMap<>();
            // The same map serves the immediate event and later click events; a click overwrites
            // dialogType. Button 2 sends false to the callback and button 1 sends true; other
            // values do nothing.
            mOpenOrInstallType = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new GDTAppDialogClickListener() {
                @Override
                public void onButtonClick(int buttonType) {
                    if (buttonType == 2){
                        //取消按钮
                        if (callback != null){
                            callback.onClickAppDialog(false);
                        }
                        map.put("dialogType", "cancel");
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "GDT_APK_ACTION", map);
                    }else if (buttonType == 1){
                        //确定按钮
                        if (callback != null){
                            callback.onClickAppDialog(true);
                        }
                        map.put("dialogType", "confirm");
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "GDT_APK_ACTION", map);
                    }
                }
            });
            // Only types 1 and 2 raise the count. The other branch calls onUnExistApp, sends the
            // event with an empty map and writes the count back unchanged.
            int dialogCount = BKPreference.getPreferences("GDT_OPEN_UNISTANLL_DIALOG_COUNT", 0);
            if (mOpenOrInstallType == 1) {
                //安装
                map.put("dialogType", "install");
                dialogCount++;
            } else if (mOpenOrInstallType == 2) {
                //打开应用
                dialogCount++;
                map.put("dialogType", "open");
            } else if (callback != null){
                callback.onUnExistApp();
            }
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "GDT_APK_ACTION", map);
            BKPreference.setPreferences("GDT_OPEN_UNISTANLL_DIALOG_COUNT", dialogCount);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    //是否可以显示广点通的安装或打开弹窗
    public boolean canShowGdtDialog(){
        //判断当前日期是否与保存在sp日期相同,不同的话,将显示次数置为0,再进行判断.相同则接着进行判断
        String currentDate = Tools.getCurrentDate();
        // On first use saveDate is null: the date is stored, and because today's date cannot equal
        // null, the count is also reset to 0.
        String saveDate = BKPreference.getPreferences("GDT_OPEN_UNISTANLL_DIALOG_DATE", null);
        if (TextUtils.isEmpty(saveDate)){
            BKPreference.setPreferences("GDT_OPEN_UNISTANLL_DIALOG_DATE", currentDate);
        }
        if (!currentDate.equals(saveDate)){
            BKPreference.setPreferences("GDT_OPEN_UNISTANLL_DIALOG_DATE", currentDate);
            BKPreference.setPreferences("GDT_OPEN_UNISTANLL_DIALOG_COUNT", 0);
        }
        int count = BKPreference.getPreferences("GDT_OPEN_UNISTANLL_DIALOG_COUNT", 0);
        //配置的次数不为0,且已显示次数在次数限制内,则可以显示弹窗
        int videoRewardCoin = AdvertisementStaticConfigManager.getInstance().getGdtInstallOrOpenDialogCount();
        if (videoRewardCoin == 0) {
            return false;
        }
        return count < videoRewardCoin;
    }

    /**
     * onClickAppDialog receives true for confirm and false for cancel; onUnExistApp runs when the
     * SDK returns neither show type.
     */
    public interface OnExitAppCallback{
        void onClickAppDialog(boolean isConfirm);
        void onUnExistApp();
    }
}
