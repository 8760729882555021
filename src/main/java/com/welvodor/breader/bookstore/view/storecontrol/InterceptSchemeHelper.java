package com.welvodor.breader.bookstore.view.storecontrol;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Base64;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.view.dialog.CustomProgressDialog;
import com.welvodor.breader.bookstore.view.BKMainBrowserActivity;
import com.welvodor.breader.bookstore.view.BookEndWebPageActivity;
import com.welvodor.breader.bookview.common.BookViewUtils;
import com.welvodor.breader.commonlib.advertisement.LimitUserManager;
import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.bus.BookEndCommentEvent;
import com.welvodor.breader.commonlib.bus.OpenCalendarEvent;
import com.welvodor.breader.commonlib.bus.WeChatLoginEvent;
import com.welvodor.breader.commonlib.external.BKThirdLoginHelper;
import com.welvodor.breader.commonlib.external.BKThirdShareHelper;
import com.welvodor.breader.commonlib.helper.ReadRewardHelper;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.request.FiltrationBookRequest;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.router.service.IRouterCallback;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.view.dialog.EndRecommendVideoDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InterceptSchemeHelper {

    /**
     * Callback from the latest interceptScheme call; mThirdShareCallback reads it when a share
     * completes, so each new call changes which page gets refreshed.
     */
    private OnInterceptSchemeCallback mCallback;

    private BKThirdShareHelper mThirdShareHelper;

    /**
     * Used for every Intent, dialog and finish call; interceptScheme replaces it only when it is
     * null, finishing or destroyed, so an Activity set through setActivity stays in use while it
     * is alive.
     */
    private Activity mActivity;

    private CustomProgressDialog mProgressDialog;

    private static InterceptSchemeHelper sSchemeHelper;

    private static String mUserPath;

    private long mClickTimeStamp;

    private static Handler sHandler = new Handler(Looper.getMainLooper());

    private int mScanDelayTime;

    private boolean mIsPlayCompletion;

    /**
     * While true, addBookshelf links log extra events, and when they also open the book they
     * finish the Activity and reset this flag, so only the first read is handled that way.
     */
    private boolean mIsFromLuckyPrize;

    /**
     * Lazily creates the one shared instance; the second null check inside the lock stops two
     * threads that both saw null from each creating an instance.
     */
    public static InterceptSchemeHelper getInstance() {
        if (sSchemeHelper == null) {
            synchronized (InterceptSchemeHelper.class) {
                if (sSchemeHelper == null) {
                    sSchemeHelper = new InterceptSchemeHelper();
                }
            }
        }
        return sSchemeHelper;
    }

    public void setUserPath(String userPath){
        mUserPath = userPath;
    }


    public void setActivity(Activity activity){
        mActivity = activity;
    }

    /**
     * Of these three values, only isFromLuckyPrize changes what interceptScheme does.
     */
    public void setReadBookAdTime(long clickTimeStamp, int scanDelayTime, boolean isFromLuckyPrize){
        mClickTimeStamp = clickTimeStamp;
        mScanDelayTime = scanDelayTime;
        mIsFromLuckyPrize = isFromLuckyPrize;
    }

    /**
     * Always returns true, so the caller treats every URL as handled here; URLs it does not act on
     * are reported through callback.onWebViewHandleEnd instead of a false result. url must not be
     * null, because startsWith is called on it before any check.
     */
    public boolean interceptScheme(WebView view, final String url, Activity activity, OnInterceptSchemeCallback callback) {
        this.mCallback = callback;
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()){
            mActivity = activity;
        }
        // Rebuilt on each call so that share and group-join actions run against the Activity
        // chosen just above.
        mThirdShareHelper = new BKThirdShareHelper(mActivity, mThirdShareCallback);
        Trace.d("interceptScheme========= url:" + url);
        if (url.startsWith("breader://")) {
            // Finishes only when the Activity is a BKMainBrowserActivity; otherwise this URL falls
            // through the checks below and, matching none of them, reaches the generic deep-link
            // navigation.
            if ("breader://finish".equals(url)) {
                if (mActivity instanceof BKMainBrowserActivity) {
                    mActivity.finish();
                    return true;
                }
            }
            // These branches match with contains, so their order decides which action wins when a
            // URL holds more than one pattern.
            if(url.contains("breader://opencalendar")){
                EventBus.getDefault().post(new OpenCalendarEvent());
                return true;
            }else if (url.contains("breader://addwechat")) {
                String wcid;
                wcid = Uri.parse(url).getQueryParameter("wcid");
                if (wcid != null) {
                    mThirdShareHelper.joinWechat(wcid);
                }
                return true;
            } else if (url.contains("breader://addqqgroup")) {
                String idKey;
                idKey = Uri.parse(url).getQueryParameter("idkey");
                if (idKey != null) {
                    mThirdShareHelper.joinQQGroup(idKey);
                }
                return true;
            } else if (url.contains("breader://addBookshelf")) {
                Uri parse = Uri.parse(url);
                String bookId = parse.getQueryParameter("bookId");
                String isRead = parse.getQueryParameter("goRead");
                String source = parse.getQueryParameter("source");
                List<String> list = new ArrayList<>();
                list.add(bookId);
                if (mIsFromLuckyPrize){
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_ADD_BOOK_SHELF_CLICK", "bookId", bookId);
                }
                // When goRead is 1 inside a BookEndWebPageActivity, null is passed instead of the
                // Activity; in every other case the Activity is passed, for example goRead=1 from
                // a BKMainBrowserActivity.
                RouterHelper.callAddBookshelfService(!"1".equals(isRead) || !(mActivity instanceof BookEndWebPageActivity) ? mActivity : null, list, new IRouterCallback() {
                    @Override
                    public void onSuccess() {
                        Tools.showToast("成功加入书架", false);
                        if (!TextUtils.isEmpty(bookId)) {
                            // After a successful add, a FiltrationBookRequest with 1 is sent for
                            // the book; its success and failure results are both ignored.
                            new FiltrationBookRequest(mActivity, 1, bookId, new RequestListener() {
                                @Override
                                public void success(Object data) {
                                }

                                @Override
                                public void fail(String msg) {

                                }

                            });
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        Tools.showToast(msg, false);
                    }
                });
                // The reader opens without waiting for the add-to-bookshelf result, since both
                // start in the same call; if no source is given, bookEndWebPageButton is used.
                if ("1".equals(isRead)){
                    RouterHelper.startBookViewActivity(bookId, 0, TextUtils.isEmpty(source) ? "bookEndWebPageButton" : source,"bookEndWebPageButton");
                    System.currentTimeMillis();
                    if (mIsFromLuckyPrize){
                        mActivity.finish();
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_ADD_BOOK_SHELF_RAED_CLICK", "bookId", bookId);
                        mIsFromLuckyPrize = false;
                    }
                }
                return true;
            } else if (url.contains("breader://reward")) {
                String bookId = Uri.parse(url).getQueryParameter("bookId");
                BookViewUtils.openBookReward(mActivity, bookId, false);
                return true;
            } else if (url.contains("breader://comment")) {
                EventBus.getDefault().post(new BookEndCommentEvent());
                return true;
            } else if (url.contains("breader://bookstore/library")) {
                RouterHelper.startBookStoreFragment();
                return true;
            } else if (url.contains("breader://www.reader-two.example/bookview/bookread")) {
                Uri uri = Uri.parse(url);
                String bookId = uri.getQueryParameter("bookId");
                String chapterNum = uri.getQueryParameter("chapterNum");
                String source = uri.getQueryParameter("source");
                // All three parameters are required; if any is missing, nothing opens but the URL
                // still counts as handled. A non-numeric chapterNum throws before the reader
                // starts, while a non-numeric bookId under welfareTask throws only after it has
                // started; the catch swallows both.
                if (bookId != null && source != null && chapterNum != null) {
                    try {
                        RouterHelper.startBookViewActivity(bookId, Integer.parseInt(chapterNum), source, "bookEndWebPage");
                        if (source.equals("welfareTask")) {
                            ReadRewardHelper.getInstance().saveSingleTaskPreferences(Long.parseLong(bookId));
                        }
                    } catch (Exception e) {
                    }
                }
                return true;
            } else if (url.contains("breader://share")) {
                // Each share target except moments Base64-decodes the url parameter before passing
                // it on; moments passes the url parameter undecoded. Share paths not listed here
                // are still reported as handled.
                if (url.startsWith("breader://share/qq")) {

                    String content = new String(Base64.decode(Uri.parse(url).getQueryParameter("url")));
                    mThirdShareHelper.shareToQQ(mActivity, Uri.parse(url).getQueryParameter("title"), Uri.parse(url).getQueryParameter("desc"),
                            content, Uri.parse(url).getQueryParameter("imgurl"));
                } else if (url.startsWith("breader://share/wechat")) {
                    String content = new String(Base64.decode(Uri.parse(url).getQueryParameter("url")));
                    mThirdShareHelper.shareToWxGroup(19, content, Uri.parse(url).getQueryParameter("title"), Uri.parse(url).getQueryParameter("desc"),
                            Uri.parse(url).getQueryParameter("imgurl"), false);
                } else if (url.startsWith("breader://share/qzone")) {
                    String content = new String(Base64.decode(Uri.parse(url).getQueryParameter("url")));
                    mThirdShareHelper.shareToQZone(mActivity, Uri.parse(url).getQueryParameter("title"), Uri.parse(url).getQueryParameter("desc"),
                            content, Uri.parse(url).getQueryParameter("imgurl"));
                } else if (url.startsWith("breader://share/moments")) {
                    mThirdShareHelper.shareToWxCircle(18, Uri.parse(url).getQueryParameter("url"), Uri.parse(url).getQueryParameter("title"),
                            "", Uri.parse(url).getQueryParameter("url"));
                }
                return true;
            } else if (url.contains("breader://binding")) {
                //去绑定第三方
                if (url.contains("wechat")) {
                    new BKThirdLoginHelper(mActivity, new BKThirdLoginHelper.Callback() {
                        @Override
                        public void onSuccess(int action) {
                            callback.onWebViewRefresh();
                        }

                        @Override
                        public void onFailed() {
                        }
                    }).wechatLogin();

                    EventBus.getDefault().postSticky(new WeChatLoginEvent());
                }
                return true;
            } else if (url.contains("breader://endRecommendVideo")) {
                // The dialog shows only when Tools.simCardReady() holds and LimitUserManager does
                // not limit the user; the URL counts as handled either way.
                if (Tools.simCardReady() && !LimitUserManager.getInstance().userLimit()) {
                    new EndRecommendVideoDialog(mActivity).show();
                }
                return true;
            }
            //亦读deeplink跳转
            Uri scheme = RouterHelper.replaceUriParameter(Uri.parse(url), "userPath", mUserPath);
            RouterHelper.navigationBreaderScheme(scheme.toString(), mUserPath);
            return true;
        } else if (url.startsWith("tel:")) {
            String telNum = url.substring(url.lastIndexOf("/") + 1);
            Intent intent = new Intent(Intent.ACTION_DIAL).setData(Uri.parse(telNum.startsWith("tel:") ? telNum : "tel:" + telNum));
            mActivity.startActivity(intent);
            return true;
        } else if (url.startsWith("sms:")) { // 处理短信页面
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The address extra is the URL with every sms: removed; the Intent carries only a type
            // and no data Uri.
            intent.putExtra("address", url.replace("sms:", ""));
            intent.setType("vnd.android-dir/mms-sms");
            mActivity.startActivity(intent);
            return true;
        } else if (url.startsWith("weixin://wap/pay?")) {
            //微信支付
            try {
                // Steps the WebView back, when it can, before launching the payment app; an
                // ActivityNotFoundException from startActivity becomes a toast.
                if (view.canGoBack()) {
                    view.goBack();
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                mActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Tools.showToast("请安装微信最新版！", false);
            }
            return true;
        }

        // Any failure to start the Intent shows a dialog whose positive button opens the client's
        // download page in a browser.
        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                new AlertDialog.Builder(mActivity)
                        .setMessage("未检测到支付宝客户端，请安装后重试。")
                        .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        }).setNegativeButton("取消", null).show();
            }
            return true;
        } else if (url.startsWith("intent://")) { // 处理自定义 scheme
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                intent.setSelector(null);
                mActivity.startActivity(intent);
            } catch (Exception e) { // 防止 No Activity found to handle Intent
                new AlertDialog.Builder(mActivity).setMessage("未检测到支付宝客户端，请安装后重试。")
                        .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        }).setNegativeButton("取消", null).show();
            }
            return true;
        } else {
            // The link opens only when queryIntentActivities finds at least one handler; the
            // WebView is then destroyed through the callback and the Activity is finished, in that
            // order. With no handler the URL is dropped but still reported as handled.
            if (null != url && Tools.isDeeplinkUrl(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                PackageManager packageManager = mActivity.getPackageManager();
                List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
                if (activities != null && !activities.isEmpty()) {
                    mActivity.startActivity(intent);
                    callback.onDestroyWebView();
                    mActivity.finish();
                }
                return true;
            } else {
                // Anything that Tools.isDeeplinkUrl does not accept goes back to the caller.
                callback.onWebViewHandleEnd(url);
            }
        }
        return true;
    }

    /**
     * Passed to each new share helper; only completion acts, refreshing the page of the most
     * recent caller.
     */
    public BKThirdShareHelper.Callback mThirdShareCallback = new BKThirdShareHelper.Callback() {
        @Override
        public void onComplete(Object response) {
            if (mCallback != null) {
                mCallback.onWebViewRefresh();
            }
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError() {

        }
    };

    /**
     * Implemented by the page host: onDestroyWebView runs before a deep-link launch finishes the
     * Activity, onWebViewRefresh runs after a share or binding succeeds, and onWebViewHandleEnd
     * receives URLs left unhandled.
     */
    public interface OnInterceptSchemeCallback {
        void onDestroyWebView();

        void onWebViewRefresh();

        void onWebViewHandleEnd(String url);
    }

    /**
     * Forwards results to the share helper made by the latest interceptScheme call, and does
     * nothing before the first call.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mThirdShareHelper != null)
            mThirdShareHelper.onActivityResult(requestCode, resultCode, data);
    }
}
