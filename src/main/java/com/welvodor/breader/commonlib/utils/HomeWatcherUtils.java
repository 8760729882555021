/*
 * Holds two separate helpers. One is a daily counter that decides whether the background add-book
 * prompt may show. The other is a broadcast watcher that reports Home and recent-apps key presses.
 * The counter keeps the current day and the count so far in BKPreference and compares the count
 * against the limit from CommonStaticConfigManager. For the watcher, setOnHomePressedListener must
 * be called first, because it creates the receiver that startWatch registers and stopWatch
 * unregisters on the stored context.
 */
package com.welvodor.breader.commonlib.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.lidroid.xutils.util.LogUtils;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.config.CommonStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class HomeWatcherUtils {
    private static final String TAG = "HomeWatcher";
    private Context mContext;
    private IntentFilter mFilter;
    private OnHomePressedListener mListener;
    private InnerRecevier mRecevier;


    public HomeWatcherUtils(Context context) {
        mContext = context;
        //通过Intent.ACTION_CLOSE_SYSTEM_DIALOGS这个Action来过滤Home键
        mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }


    /**
     * 后台加书：按天计数，当天次数未达到配置上限时返回 true
     */
    public boolean isShowAddBook(){
        int bookNum = CommonStaticConfigManager.getInstance().getBackstageAddBook();
        // A configured limit of zero or less turns the prompt off without touching the stored day
        // or count.
        if(bookNum<=0){
            return false;
        }else{
            String date = BKPreference.getPreferences("KEY_BACKSTAGE_ADD_BOOK_DAY", null);
            if(TextUtils.isEmpty(date)){
                // 直接设置为今天
                BKPreference.setPreferences("KEY_BACKSTAGE_ADD_BOOK_DAY", Tools.getCurrentDate());
                BKPreference.setPreferences("KEY_BACKSTAGE_ADD_BOOK_NUM",1);
                return true;
            }else{
                // On a new day the count restarts at 1 and the first call returns true. Any
                // earlier count is discarded.
                boolean isToDay = Tools.getCurrentDate().equals(date);
                if(!isToDay){
                    // 不是当天
                    // 直接设置为今天
                    BKPreference.setPreferences("KEY_BACKSTAGE_ADD_BOOK_DAY", Tools.getCurrentDate());
                    BKPreference.setPreferences("KEY_BACKSTAGE_ADD_BOOK_NUM",1);
                    return true;
                }

                int showAdd = BKPreference.getPreferences("KEY_BACKSTAGE_ADD_BOOK_NUM",0);
                // Worked example with a limit of 3: the first call of the day stores 1 and returns
                // true; the next calls see 1 and then 2, store 2 and then 3, and return true; the
                // fourth call sees 3, which is not below 3, so it returns false.
                if(bookNum > showAdd){
                    BKPreference.setPreferences("KEY_BACKSTAGE_ADD_BOOK_NUM", showAdd+1);
                    //弹出
                    return true;
                }else{
                    return false;
                }
            }
        }
    }


    /**
     * 设置监听
     */
    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
        // Each call builds a new receiver. Only the latest receiver is the one startWatch and
        // stopWatch act on.
        mRecevier = new InnerRecevier();
    }


    /**
     * 开始监听，注册广播
     */
    public void startWatch() {
        // Until a listener has been set there is no receiver, so this does nothing.
        if (mRecevier != null) {
            mContext.registerReceiver(mRecevier, mFilter);
        }
    }


    /**
     * 停止监听，注销广播
     */
    public void stopWatch() {
        if (mRecevier != null) {
            // Android's unregisterReceiver throws IllegalArgumentException for a receiver that is
            // not registered, so call this only after startWatch.
            mContext.unregisterReceiver(mRecevier);
        }
    }


    /**
     * 回调接口
     */
    public interface OnHomePressedListener {
        public void onHomePressed();

        public void onHomeLongPressed();
    }

    class InnerRecevier extends BroadcastReceiver {
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_GLOBAL_ACTIONS = "globalactions";
        final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // The broadcast's reason extra tells the keys apart. A null reason is ignored.
                // Other reasons, such as globalactions, are logged but trigger no callback. The
                // log line runs even when no listener is set.
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (reason != null) {
                    LogUtils.i("action:" + action + ",reason:" + reason);
                    if (mListener != null) {
                        if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                            //短按Home键
                            mListener.onHomePressed();
                        } else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                            //长按Home键 或者 activity切换键
                            mListener.onHomeLongPressed();
                        }
                    }
                }
            }
        }
    }
}
