/*
 * Orders the dialogs and redirects shown on the home screen through one shared instance. Triggers
 * such as a resume, a tab change, a finished dialog or an update-check result call processEvent.
 * It walks a fixed chain: deeplink, external scheme, upgrade callback, sign-in gift, operation
 * event, notification permission, then app widget. Most steps return after starting work. Most
 * steps also record a flag so they are not chosen again, and many of their no-dialog paths call
 * processEvent to move on. Preferences hold daily limits for the gift and notification steps, and
 * init must supply the activity and callback first.
 */
package com.welvodor.breader.commonlib.external;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.commonlib.bus.OperationDialogEvent;
import com.welvodor.breader.commonlib.helper.NotificationPermissionHelper;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.log.sensorDataEvent.SexSelectEvent;
import com.welvodor.breader.commonlib.model.NewUserPack;
import com.welvodor.breader.commonlib.model.OperationEventModel;
import com.welvodor.breader.commonlib.model.SignVipGoldModel;
import com.welvodor.breader.commonlib.request.SignVipSevenRequest;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.AppUtils;
import com.welvodor.breader.commonlib.view.dialog.BKOperationEventDialog;
import com.welvodor.breader.commonlib.view.dialog.NotificationPermissionDialog;
import com.welvodor.breader.commonlib.view.dialog.SexSelectionDialog;
import com.welvodor.breader.commonlib.view.dialog.SignVipGoldDialog;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BKDialogManager {
    /**
     * Created lazily and cleared by onActivityDestory, so the next getInstance builds a fresh
     * instance with every flag back at its initial value.
     */
    private static BKDialogManager sBKDialogManager;
    /**
     * Held weakly so the static singleton does not keep the host activity alive; getActivity
     * returns null once the activity is collected.
     */
    private WeakReference<Activity> mActivityRef;
    private Callback mCallback;

    /**
     * Set to true whenever the sex selection dialog is shown; being static, it survives the
     * singleton being cleared.
     */
    public static boolean isFirstOpen = false;

    private boolean mHasShowUpdateDialog;
    private boolean mHasShowNotificationDialog;
    /**
     * Once true, the operation-event step is skipped on every later pass of processEvent.
     */
    private boolean mIsProcessedEventInCurrentTab;
    /**
     * Defaults to true, so every step after the scheme checks stays blocked until
     * setShowSexSelectionDialog(false) is called or the sex selection dialog is dismissed.
     */
    private boolean isShowSexSelectionDialog = true;
    /**
     * Becomes true on the first onActivityResume; before that, setCurrentTab and showEventDialog
     * only store state and do not run the chain.
     */
    private boolean mOnResumeCalled;
    private String mPendingScheme;
    private String mPendingSchemeUserPath;
    /**
     * While true, processEvent returns at once. It is set after a deeplink or external scheme is
     * dispatched and cleared on the second resume counted in onActivityResume.
     */
    private boolean mIsProcessingPendingScheme;
    private boolean mNeedLockHomeTab;
    /**
     * Starts at TAB_BOOKSHELF (3); only TAB_BOOKSTORE (0) and TAB_BOOKSHELF enable the operation
     * and notification steps, and only the bookstore tab enables the gift step.
     */
    private int mCurrentTab = 3;
    /**
     * Copied from the latest operation event: 1 keeps the step off the bookshelf tab and 2 keeps
     * it off the bookstore tab; the initial 0 allows both.
     */
    private int displayLocation;
    /**
     * The operation-event step runs only when this value is not "1".
     */
    private String mNewUser;
    private boolean mIsShowingBookstoreRecommend;
    private boolean mIsShowAppWidget;
    /**
     * Set when processEvent handles a deeplink; public so other code can read it.
     */
    public boolean hasDeepLinkJump = false;
    /**
     * Guards the gift step so it is attempted at most once per instance.
     */
    private boolean mIsShowGiftDialog;

    public static final int TAB_BOOKSTORE = 0;
    public static final int TAB_BOOKSHELF = 3;

    /**
     * Counts resumes only while a scheme is pending, because the && in onActivityResume skips the
     * increment otherwise.
     */
    private int mOnResumeCount = 0;
    /**
     * Static, so a stored deeplink survives onActivityDestory clearing the singleton.
     */
    private static String mDeeplinkUriString;

    /**
     * A second null check inside the lock keeps two threads that both saw null from each creating
     * an instance.
     */
    public static BKDialogManager getInstance() {
        if (sBKDialogManager == null) {
            synchronized (BKDialogManager.class) {
                if (sBKDialogManager == null) {
                    sBKDialogManager = new BKDialogManager();
                }
            }
        }
        return sBKDialogManager;
    }

    private BKDialogManager() {

    }

    /**
     * Must run before the chain can act: without an activity processEvent returns immediately, and
     * without a callback the upgrade step is skipped.
     */
    public void init(Activity activity, String newUser, Callback callback) {
        mActivityRef = new WeakReference<>(activity);
        mCallback = callback;
        mNewUser = newUser;
    }

    /**
     * After this, getInstance starts over with all shown-flags false, but the static deeplink
     * string and isFirstOpen keep their values.
     */
    public void onActivityDestory() {
        mActivityRef = null;
        sBKDialogManager = null;
    }

    /**
     * The full chain runs on the first resume only; later resumes re-run it only after a
     * dispatched scheme has been waited out, and every resume passes any stored deeplink to
     * processDeepLink.
     */
    public void onActivityResume() {
        if (!mOnResumeCalled) {
            processEvent();
        }
        mOnResumeCalled = true;
        // Example: with the flag set and the count at 0, the next resume makes it 1 and does
        // nothing more; the one after makes it 2, clears the flag and restarts the chain.
        if (mIsProcessingPendingScheme && ++mOnResumeCount == 2) {
            // 处理pendingScheme后第二次onResume时恢复弹窗处理
            mIsProcessingPendingScheme = false;
            processEvent();
        }
        // Runs even while the flag is set, so a deeplink stored after processEvent's check is
        // still dispatched.
        processDeepLink();
    }

    /**
     * Each tab switch after the first resume re-runs the chain, so steps gated on the bookstore or
     * bookshelf tab can fire when the user reaches that tab.
     */
    public void setCurrentTab(int tab) {
        mCurrentTab = tab;
        //书架页和书城页显示dialog逻辑
        if (mOnResumeCalled) {
            processEvent();
        }
    }

    public void setShowSexSelectionDialog(boolean show) {
        isShowSexSelectionDialog = show;
    }

    /**
     * Re-runs the chain only once the first resume has happened.
     */
    public void showEventDialog() {
        if (mOnResumeCalled) {
            processEvent();
        }
    }

    public void setShowAppWidget(boolean isShowAppWidget) {
        mIsShowAppWidget = isShowAppWidget;
    }

    /**
     * Only true re-runs the chain, and it does so without checking mOnResumeCalled.
     */
    public void setIsShowingBookstoreRecommend(boolean show) {
        mIsShowingBookstoreRecommend = show;
        if (show) {
            processEvent();
        }
    }

    /**
     * Called when the operation-event step ends. The flag stops the step repeating, and the chain
     * continues here only when no dialog was dismissed.
     */
    private void onOperationEventDialogProcessed(boolean isBookEndRcmShown) {
        mIsProcessedEventInCurrentTab = true;//当前Tab已处理过运营弹窗
        if (!isBookEndRcmShown) {
            // 在未显示自定义dialog时出现这种情况
            processEvent();
        }
    }

    /**
     * Continues the chain after the gift step ends without showing its dialog.
     */
    private void onSignVipDialogProcessed() {
        processEvent();
    }

    public void showSexDialog(){
        processEvent();
    }

    /**
     * 版本升级检测结束回调
     */
    public void onShowAppUpdateprocessed(boolean isShow) {
        // Only this method marks the upgrade step done. When no update dialog appeared, the chain
        // continues at once; otherwise it waits for another trigger.
        mHasShowUpdateDialog = true;
        if (!isShow) {
            processEvent();
        }
    }

    /**
     * dialog显示顺序
     * 1：deepLink / 外部调起
     * 2：版本升级
     * 3：签到领奖励
     * 4：运营弹窗
     * 5：通知栏权限
     */
    private void processEvent() {
        // Without a live activity, or while a dispatched scheme is pending, the trigger is dropped
        // rather than queued.
        Activity activity = getActivity();
        if (activity == null || mIsProcessingPendingScheme) {
            return;
        }

        // deepLink
        if (!TextUtils.isEmpty(mDeeplinkUriString)) {
            // This branch does not return, so the same call goes on to the scheme, upgrade and
            // later checks.
            Uri uri = Uri.parse(mDeeplinkUriString);
            if (!TextUtils.isEmpty(uri.toString())) {
                getParamsFromUri(uri);
                mIsProcessingPendingScheme = true;
                mDeeplinkUriString = null;
                hasDeepLinkJump = true;
                // The preference defaults to "1" and is set to "0" right after, so the scene
                // restoration event is reported only for the first deeplink handled while that
                // stored value persists.
                if(TextUtils.equals("1",BKPreference.getPreferences("KEY_BACK_BOOK_REQUEST_FIRST","1"))){
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "DlUString \uff1a" + uri);
                    // 场景还原埋点上报
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "SCENE_RESTORATION_DATA_EXPOSURE", map);
                }
                BKPreference.setPreferences("KEY_BACK_BOOK_REQUEST_FIRST","0");
            }
        }

        // 外部调起
        if(!TextUtils.isEmpty(mPendingScheme)) {
            // The scheme and user path are cleared after routing, so the pass that follows the
            // resume count releasing the flag does not route them again.
            RouterHelper.navigationBreaderScheme(mPendingScheme, mPendingSchemeUserPath);
            mIsProcessingPendingScheme = true;
            mPendingScheme = null;
            mPendingSchemeUserPath = null;
            return;
        }

        // 升级弹窗
        if (mCallback != null && !mHasShowUpdateDialog && !isShowSexSelectionDialog) {
            // The chain stays at this step until the callback reports back through
            // onShowAppUpdateprocessed.
            showAppupdateDialog(mCurrentTab);
            return;
        }

        // 签到领奖励
        if (!mIsShowGiftDialog && mCurrentTab == BKDialogManager.TAB_BOOKSTORE && !isShowSexSelectionDialog) {
            // The flag is set before the request, so a re-entry from another trigger while the
            // request is in flight skips this step.
            mIsShowGiftDialog = true;
            showGiftDialog(activity);
            return;
        }

        // 运营弹窗
        if (!mIsProcessedEventInCurrentTab && !TextUtils.equals("1", mNewUser) && !isShowSexSelectionDialog) {

            // Shown on the bookshelf unless the last stored event had displayLocation 1, and on
            // the bookstore unless it had 2; the true argument makes showOperationEventDialog
            // report completion.
            if (mCurrentTab == TAB_BOOKSHELF && displayLocation != 1) {
                showOperationEventDialog(true);
                return;
            }

            if (mCurrentTab == TAB_BOOKSTORE && displayLocation != 2) {
                showOperationEventDialog(true);
                return;
            }
        }

        // 通知栏权限
        if ((mCurrentTab == TAB_BOOKSHELF || mCurrentTab == TAB_BOOKSTORE)  && !mHasShowNotificationDialog && !isShowSexSelectionDialog) {
            // The flag is set inside showNotificationDialog, so this step runs once and only on
            // the two home tabs.
            showNotificationDialog();
            return;
        }

        // 桌面小组件
        if (mIsShowAppWidget && !isShowSexSelectionDialog) {
            // The flag is cleared first so the widget step fires once; as the last step it needs
            // no return.
            mIsShowAppWidget = false;
            AppUtils.setAppWidget(null);
        }
    }

    // 场景还原埋点上报
    public void sceneRestorationEvent() {
        // Clears the stored reading-preference book id before reporting the welcome-page scene
        // restoration event.
        BKPreference.removeByKey("readingPreferenceBookId");
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "欢迎页");
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "SCENE_RESTORATION_DATA_EXPOSURE", map);

    }

    /**
     * Same parse and dispatch as the deeplink branch of processEvent, but without the activity
     * check, the hasDeepLinkJump flag or reporting; it still blocks processEvent until two counted
     * resumes pass.
     */
    private void processDeepLink() {
        if (!TextUtils.isEmpty(mDeeplinkUriString)) {
            Uri uri = Uri.parse(mDeeplinkUriString);
            getParamsFromUri(uri);
            mIsProcessingPendingScheme = true;
            mDeeplinkUriString = null;
        }
    }

    /**
     * Routes only a URI whose scheme starts with DEEPLINK_SCHEME and whose host equals
     * DEEPLINK_HOST, and only when both bookId and source are present. Example:
     * /bookstore/bookDetails?bookId=12&source=a opens the detail page for book 12 with source a.
     */
    private void getParamsFromUri(Uri uri) {
        String bookId = null;
        String from = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            String param1 = uri.getQueryParameter("bookId");
            String param2 = uri.getQueryParameter("source");
            if (scheme.startsWith(BKAppConstant.DEEPLINK_SCHEME) && host.equals(BKAppConstant.DEEPLINK_HOST)) {
                // 1,book详情页。地址：path = /bookstore/bookDetails?bookId=xx&source=xxx
                if (param1 != null && param2 != null && "/bookstore/bookDetails".equals(path)) {
                    bookId = uri.getQueryParameter("bookId");
                    from = uri.getQueryParameter("source");
                    RouterHelper.startBookDetailActivity(bookId, from, "A8,deeplink");
                }
                // 2、阅读页。地址：path = /bookview/bookread?bookId=xx&source=xx&chapterNum=xx
                else if (param1 != null && param2 != null && "/bookview/bookread".equals(path)) {
                    bookId = uri.getQueryParameter("bookId");
                    from = uri.getQueryParameter("source");
                    String chapterNo = uri.getQueryParameter("chapterNum");
                    if (chapterNo != null) {
                        // The reader opens only when chapterNum is present: "5" becomes chapter 5,
                        // and a non-numeric value makes parseInt throw NumberFormatException. The
                        // source gets ",deeplink" appended.
                        RouterHelper.startBookViewActivity(bookId, Integer.parseInt(chapterNo), (from + ",deeplink"), "A8,deeplink,C1,C2");
                    }
                }
            }
        }
    }

    /**
     * Opens the reader at chapter 0 for the saved book id and removes the key so it opens once; an
     * empty or missing id does nothing.
     */
    public void readingPreferenceBook() {
        String bookId = BKPreference.getPreferences("readingPreferenceBookId", "");//获取即将阅读的书籍id
        if (!TextUtils.isEmpty(bookId)) {
            RouterHelper.startBookViewActivity(bookId, 0, "welcome", "welcome");//进入阅读页
            BKPreference.removeByKey("readingPreferenceBookId");
        }
    }

    /**
     * Every outcome except showing the gift dialog calls onSignVipDialogProcessed. The chain moves
     * on after the daily limit refuses, the request fails, the pack is incomplete, or nothing is
     * left to claim.
     */
    private void showGiftDialog(Activity activity){
        if(showGiftDialogNum()){
            new SignVipSevenRequest(activity, new RequestListener() {
                @Override
                public void success(Object o) {
                    // The response can arrive after the activity is gone, and in that case neither
                    // a dialog nor the next step is started.
                    if(activity == null || activity.isFinishing() || activity.isDestroyed()){
                        return;
                    }
                    SignVipGoldModel model = (SignVipGoldModel)o;
                    // Requires exactly seven pack entries. The dialog opens if any entry has
                    // status 0; otherwise the chain continues.
                    if(model != null && model.getNewUserPack() != null && model.getNewUserPack().size() == 7) {
                        boolean isGet = false;
                        for(NewUserPack newUserPack : model.getNewUserPack()) {
                            if(newUserPack.getStatus() == 0) {
                                isGet = true;
                                break;
                            }
                        }
                        if(isGet) {
                            SignVipGoldDialog signVipGoldDialog = new SignVipGoldDialog(activity , model , true);
                            signVipGoldDialog.show();
                        } else {
                            onSignVipDialogProcessed();
                        }
                    } else {
                        onSignVipDialogProcessed();
                    }
                }

                @Override
                public void fail(String msg) {
                    onSignVipDialogProcessed();
                }
            });
        } else {
            onSignVipDialogProcessed();
        }
    }

    public void initZhiKeDialog() {

    }

    /**
     * Allows the gift step three times per day. Trace: the first call of a new day stores today
     * and count 1 and returns true; later calls that day raise 1 to 2 and 2 to 3, both true; at 3
     * it returns false until the date changes.
     */
    public boolean showGiftDialogNum(){
        String date = BKPreference.getPreferences("KEY_GIFT_DIALOG_DAY" , null);
        if(TextUtils.isEmpty(date)){
            BKPreference.setPreferences("KEY_GIFT_DIALOG_DAY" , Tools.getCurrentDate());
            BKPreference.setPreferences("KEY_GIFT_DIALOG_NUM" , 1);
            return true;
        }else{
            if(!Tools.getCurrentDate().equals(date)){
                BKPreference.setPreferences("KEY_GIFT_DIALOG_DAY" , Tools.getCurrentDate());
                BKPreference.setPreferences("KEY_GIFT_DIALOG_NUM" , 1);
                return true;
            }else{
                int num = BKPreference.getPreferences("KEY_GIFT_DIALOG_NUM", 0);
                if(3 > num){
                    BKPreference.setPreferences("KEY_GIFT_DIALOG_NUM" , num+1);
                    return true;
                }else{
                    return false;
                }
            }
        }
    }

    private void showNotificationDialog() {
        try {
            // Marked before any check, so this step is never chosen again even if the activity is
            // gone.
            mHasShowNotificationDialog = true;
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                String systemVer = "";
                String phoneModel = "";
                try {
                    // URL-encoding happens before the values go into the analytics map; a failed
                    // encoding leaves an empty string.
                    systemVer = URLEncoder.encode(Tools.getSystemVersion(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {
                    phoneModel = URLEncoder.encode(Tools.getPhoneModel(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("systemVersion", systemVer);
                map.put("phoneModel", phoneModel);
                // When notifications are already enabled, or the activity is gone, the chain
                // continues immediately.
                if (NotificationPermissionHelper.isPermissionOpened(activity)) {
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "NOTIFICATION_PERMISSION_OPEN", map);
                    processEvent();
                } else {
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "NOTIFICATION_PERMISSION_CLOSEING", map);
                    String date = BKPreference.getPreferences("KEY_NOTIFICATION_DIALOG_DATE", null);
                    // The prompt is built at most once per calendar day. The date is stored even
                    // when the static config stops the dialog from showing, so that day is used up
                    // either way.
                    if (TextUtils.isEmpty(date) || !Tools.getCurrentDate().equals(date)) {
                        NotificationPermissionDialog dialog = new NotificationPermissionDialog(getActivity());
                        dialog.setCallback(new NotificationPermissionDialog.OnNotificationCallback() {
                            @Override
                            public void onNotificationAction() {
                                // The dialog's action callback continues the chain.
                                processEvent();
                            }
                        });
                        if(BKAppStaticConfigManager.getInstance().isPushDialogDisplay()) {
                            dialog.show();
                        }
                        BKPreference.setPreferences("KEY_NOTIFICATION_DIALOG_DATE", Tools.getCurrentDate());
                    }
                }
            } else {
                processEvent();
            }
        }catch (Exception e){

        }
    }

    /**
     * Requires a callback from init; processEvent checks for one before calling this.
     */
    private void showAppupdateDialog(int tabIndex) {
        mCallback.upgrade(tabIndex);
    }

    /**
     * Acts only for a live activity. It records in preferences that the dialog was shown and
     * reports an exposure event.
     */
    public void showSexSelectionDialog(Activity activity) {
        if(activity == null || activity.isFinishing() || activity.isDestroyed()){
            return;
        }
        isFirstOpen = true;

        SexSelectionDialog sexSelectionDialog = new SexSelectionDialog(activity, new SexSelectionDialog.OnSexSelectionDialogCallback() {
            @Override
            public void close() {
                if(mCallback != null) {
                    mCallback.sexSelectionClose();
                    SexSelectEvent.sexSelectClickEvent("关闭弹窗");
                }
            }

            @Override
            public void selectionMan() {
                if(mCallback != null) {
                    mCallback.sexSelectionMan();
                    SexSelectEvent.sexSelectClickEvent("男");
                }
            }

            @Override
            public void selectionWoMan() {
                if(mCallback != null) {
                    mCallback.sexSelectionWoMan();
                    SexSelectEvent.sexSelectClickEvent("女");
                }
            }

            @Override
            public void selectionDef() {
                if(mCallback != null) {
                    mCallback.sexSelectionDef();
                    SexSelectEvent.sexSelectClickEvent("随便看看");
                }
            }
        });
        // Dismissal clears the flag that blocks the later steps, but does not re-run the chain
        // itself.
        sexSelectionDialog.setOnDismissListener((intf)-> {
            isShowSexSelectionDialog = false;
        });

        sexSelectionDialog.show();
        // Set after show, so later steps stay blocked while the dialog is up even if
        // setShowSexSelectionDialog(false) was called earlier.
        isShowSexSelectionDialog = true;
        ToolsPreferences.setPreferences("PREF_KEY_SEX_SELECTION_DIALOG_SHOWN" , true);

        SexSelectEvent.sexSelectExposeEvent();
    }

    /**** 显示运营事件dialog *****/
    public void showOperationEventDialog(boolean isBookEndRcmShown) {
        Activity activity = getActivity();
        if (activity == null) return;
        // The stored value is JSON for the event list, and only its last entry is used.
        String events = BKPreference.getPreferences("KEY_OPERATION_EVENT", "");
        if (!TextUtils.isEmpty(events)) {
            OperationEventModel eventModel = ToolsGsonCommon.GsonToBean(events, OperationEventModel.class);
            // A list that fails to parse, is empty, or ends in null counts as no event; with
            // isBookEndRcmShown true, that marks the step done and continues the chain.
            if (eventModel == null || eventModel.eventList.isEmpty() || eventModel.eventList.get(eventModel.eventList.size() - 1) == null) {
                // 事件取出错误时，当做没有运营事件
                if (isBookEndRcmShown) {
                    onOperationEventDialogProcessed(false);
                }
                return;
            }
            OperationEventModel.EventModel eventInfo = eventModel.eventList.get(eventModel.eventList.size() - 1);
            if (eventInfo != null) {
                // Saved so later passes of processEvent skip this step on the excluded tab; when
                // the current tab is excluded, the chain continues without marking the step done.
                displayLocation = eventInfo.displayLocation;
                if(mCurrentTab == TAB_BOOKSHELF && displayLocation == 1){
                    // 运营弹窗不显示在书架页
                    if (isBookEndRcmShown) {
                        processEvent();
                    }
                    return;
                }
                if(mCurrentTab == TAB_BOOKSTORE && displayLocation == 2){
                    // 运营弹窗不显示在书城页
                    if (isBookEndRcmShown) {
                        processEvent();
                    }
                    return;
                }
                if (eventInfo.intervalTime > 0) {
                    // Converts hours to milliseconds for the event bus: 2 hours gives 2 × 60 × 60
                    // × 1000 = 7,200,000.
                    long time = eventInfo.intervalTime * 60L * 60L * 1000L;
                    EventBus.getDefault().post(new OperationDialogEvent(time));
                }

                BKOperationEventDialog operationEventDialog = new BKOperationEventDialog(activity, eventInfo.picUrl, eventInfo.scheme, eventInfo.eventDesc, eventInfo.eventId);
                // Only this dismiss listener marks the step done, and it passes true, so the chain
                // does not continue from there.
                operationEventDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (isBookEndRcmShown) {
                            // 在显示自定义dialog后出现这种情况
                            BKDialogManager.this.onOperationEventDialogProcessed(true);
                        }
                    }
                });
                // The stored event is cleared once the dialog is built, so a later pass finds no
                // event and treats the step as finished.
                BKPreference.setPreferences("KEY_OPERATION_EVENT", "");
                return;
            }
        }
        // Reached when no event string is stored.
        if (isBookEndRcmShown) {
            // 未请求到运营事件时，要当做没有运营事件
            onOperationEventDialogProcessed(false);
        }
    }

    /**
     * Returns null when init was never called, after onActivityDestory, or after the activity was
     * collected.
     */
    private Activity getActivity() {
        if (mActivityRef != null && mActivityRef.get() != null) {
            return mActivityRef.get();
        }
        return null;
    }

    public void setNeedLockHomeTab(boolean need) {
        mNeedLockHomeTab = need;
    }

    public boolean isNeedLockHomeTab() {
        return mNeedLockHomeTab;
    }

    /**
     * Stores an external scheme for the next processEvent pass, which routes it ahead of every
     * dialog.
     */
    public void setPendingScheme(String scheme, String userPath) {
        mPendingScheme = scheme;
        mPendingSchemeUserPath = userPath;
    }

    /**
     * Writes the static field, so the value applies to whichever instance runs next.
     */
    public void setmDeeplinkUriString(String deeplinkUriString){
        BKDialogManager.mDeeplinkUriString = deeplinkUriString;
    }

    public String getmDeeplinkUriString(){
        return mDeeplinkUriString;
    }

    public int getmCurrentTab(){
        return mCurrentTab;
    }

    /**
     * Host hooks: upgrade runs the update check for a tab, and the four sex-selection methods pass
     * on the dialog's close and choice actions.
     */
    public interface Callback {
        void upgrade(int tabIndex);

        void sexSelectionClose();

        void sexSelectionMan();

        void sexSelectionWoMan();

        void sexSelectionDef();
    }

}
