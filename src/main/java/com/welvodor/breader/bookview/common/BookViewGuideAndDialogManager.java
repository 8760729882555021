/*
 * Handles the reading screen's one-time guides and prompts: a lucky-prize countdown guide inflated
 * from a ViewStub, a rate-limited location permission request, and a dialog offering to jump to a
 * newer reading position fetched from the server. showGuideView stores the Activity and
 * BookViewDialogCallBack that later calls use. checkHistoryChapterJumpDialog relies on both being
 * set first, and it reports its outcomes back through that callback. luckyPrizeType is set by
 * outside code and read once by the guide method.
 */
package com.welvodor.breader.bookview.common;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.request.BKHistoryGetRequest;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeSwitcher;
import com.welvodor.breader.commonlib.advertisement.util.OnSingleClickListener;
import com.welvodor.breader.commonlib.external.BKAppConfigManager;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ElementClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ElementExposureEvent;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.utils.DeviceScreenUtils;
import com.welvodor.breader.commonlib.utils.ToolsPermission;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class BookViewGuideAndDialogManager {
    /**
     * The guide shows only when this equals single_lucky_prize_one_ad, and it is cleared on the
     * first check.
     */
    public String luckyPrizeType;

    private Activity mContext;
    private BookViewDialogCallBack mBookViewDialogCallBack;
    //两天内只显示一次定位权限
    private static final int SHOW_GEO_PERMISSION_INTERNAL_TIME = 2 * 24 * 60 * 60 * 1000;

    /**
     * Stores the context and callback for the jump dialog, then right away asks the callback to
     * hide its guide. mCurrFlag is not read.
     */
    public void showGuideView(Activity context,String mCurrFlag, BookViewDialogCallBack listener) {
        mContext = context;
        mBookViewDialogCallBack = listener;

        if (mBookViewDialogCallBack != null) {
            mBookViewDialogCallBack.hideGuideView();
        }
    }

    public void showTopLuckyPrizeEnterGuideIfNeeds(Activity context) {
        if (!"single_lucky_prize_one_ad".equals(luckyPrizeType)) {
            return;
        }
        //only if show once
        luckyPrizeType = null;

        // luckyPrizeType is already null at this point, so returning here or at any later check
        // still uses up the one request until outside code sets it again.
        if (!BKAppConfigManager.getInstance().isUnlimitedGroup()) {
            return;
        }

        // Avoids inflating into an Activity that is closing or already destroyed.
        if (context == null || context.isFinishing() || context.isDestroyed()) {
            return;
        }
        mContext = context;

        if (!LuckyPrizeSwitcher.useNewLuckyPrize()) {
            return;
        }

        if (LuckyPrizeSwitcher.hasShowedBookViewTopLuckyPrizeGuide()) {
            return;
        }

        try {
            // The guide is marked as shown before inflating, so an inflate failure caught below
            // still counts as shown and is not retried.
            LuckyPrizeSwitcher.markHasShowedBookViewTopLuckyPrizeGuide();
            ViewStub stub = (ViewStub) mContext.findViewById(R.id.book_view_to_lucky_prize_enter_guide);
            // ViewStub.inflate works only once per stub; a second call would throw and end up in
            // the catch.
            final View guideLayout = stub.inflate();
            View countdown = guideLayout.findViewById(R.id.top_time_layout);
            // Pushes the countdown row below the status bar by padding its top with the bar's
            // height.
            countdown.setPadding(0, DeviceScreenUtils.getStatusBarHeight(context), 0, 0);
            // A single tap on the guide hides it and logs a click. Exposure is logged once, right
            // after setup.
            guideLayout.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    guideLayout.setVisibility(View.GONE);
                    ElementClickEvent.trackBookViewLuckyPrizeCountDownGuide();
                }
            });
            ElementExposureEvent.trackBookViewLuckyPrizeCountDownGuide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showReadAndCoinGuide(String flag) {
    }

    private void hideGuideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        if (mBookViewDialogCallBack != null) {
            mBookViewDialogCallBack.hideGuideView();
        }
    }

    /**
     * 定位权限申请
     */
    public boolean checkGeoPermission(Activity context, int geoPermissionCode) {
        // Returns true only when a request was actually issued. Any exception is swallowed and
        // gives false.
        try {
            if (BKAppConfigManager.getInstance().isUnlimitedGroup()
                    && ToolsPermission.checkPermissionsNeedGranted(context, ToolsPermission.GEO_PERMISSION)) {
                long lastShowGeoTime = BKPreference.getPreferences("LATEST_SHOW_GEO_PERMISSION_DATE", 0L);

                long now = System.currentTimeMillis();
                //两天内只显示一次权限弹窗
                long interval = now - lastShowGeoTime;
                // Example: a last-shown time 100,000,000 ms ago gives an interval below
                // 172,800,000, so no request is made. A stored 0 means the prompt was never shown.
                if (lastShowGeoTime == 0 || interval >= SHOW_GEO_PERMISSION_INTERNAL_TIME) {
                    ToolsPermission.requestPermissions(context, geoPermissionCode, ToolsPermission.GEO_PERMISSION);
                    // The time is stored after the request call, so calls in the next two days
                    // return false.
                    BKPreference.setPreferences("LATEST_SHOW_GEO_PERMISSION_DATE", System.currentTimeMillis());
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 查看章节阅读历史变更
     */
    public void checkHistoryChapterJumpDialog(final BookInfo bookInfo) {
        // Compares the server's chapter number with the local one, and a dialog appears only if
        // the server's is higher. Example: local 10 and server 12 shows the dialog; server 10 or
        // lower reports cancel directly. This depends on mContext and the callback having been
        // stored earlier.
        new BKHistoryGetRequest(bookInfo.getBookId(), mContext, new RequestListener() {
            @Override
            public void success(Object o) {
                if (o != null) {
                    final BookInfo bkInfo = (BookInfo) o;
                    int bkChapterNum = bkInfo.getChapterNum();
                    if (bkChapterNum > bookInfo.getChapterNum()) {
                        final CustomDialog dialog = new CustomDialog(mContext);
                        dialog.setCoverNightView(R.layout.jump_history_dialog_layout, R.color.activity_night_cover_color);
                        TextView mContent = (TextView) dialog.findViewById(R.id.tv_content);
                        TextView mClose = (TextView) dialog.findViewById(R.id.close_book_shelf);
                        TextView mAdd = (TextView) dialog.findViewById(R.id.add_book_shelf);
                        if (mContent != null) {
                            mContent.setText(bkInfo.getTip());
                        }
                        if (mAdd != null) {
                            mAdd.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();

                                    // Cancel is reported before the jump, so the callback sees
                                    // both, in that order.
                                    hideJumpDialogCallback(mBookViewDialogCallBack);
                                    //跳转章节
                                    jumpHistoryChapter(mBookViewDialogCallBack, bkInfo.getChapterNum(), bkInfo.getElementOffset(), false, false);
                                    // Hides the status bar again after the dialog closes.
                                    DeviceScreenUtils.hideStatusBar(mContext);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                        }
                        if (mClose != null) {
                            mClose.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();

                                    DeviceScreenUtils.hideStatusBar(mContext);
                                    //取消弹框回调
                                    hideJumpDialogCallback(mBookViewDialogCallBack);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                        }

                        dialog.show();
                    } else {
                        hideJumpDialogCallback(mBookViewDialogCallBack);
                    }
                } else {
                    hideJumpDialogCallback(mBookViewDialogCallBack);
                }
            }

            @Override
            public void fail(String message) {
                // A failed request is handled like having no newer history and is reported as
                // cancel.
                hideJumpDialogCallback(mBookViewDialogCallBack);
            }
        });
    }

    /**
     * Both helpers skip the call when no callback was stored.
     */
    private void jumpHistoryChapter(BookViewDialogCallBack callBack, int chapterNum, int offset, boolean isUpdate, boolean countdownTimer) {
        if (callBack != null) {
            callBack.jumpHistoryChapter(chapterNum, offset, isUpdate, countdownTimer);
        }
    }

    private void hideJumpDialogCallback(BookViewDialogCallBack callBack) {
        if (callBack != null) {
            callBack.cancelJumpHistoryDialog();
        }
    }


    /**
     * Implemented by the reading screen to act on this class's outcomes.
     */
    public interface BookViewDialogCallBack {
        void jumpHistoryChapter(int chapterNum, int offset, boolean isUpdate, boolean countdownTimer);

        void hideGuideView();

        void cancelJumpHistoryDialog();
    }
}
