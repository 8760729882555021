/*
 * Bridges JavaScript running in a WebView to native app actions. Each bridge method takes the
 * page's argument, turns it into a string with toString, and parses it with org.json or Gson. It
 * then either forwards the fields to the OnJSCallback host, calls a shared helper or router
 * directly, or answers the page through the CompletionCallback. Work that touches the WebView or
 * pull-to-refresh is posted to a main-looper Handler, because bridge calls arrive on a WebView
 * background thread rather than the UI thread. Parse failures are mostly caught locally: they are
 * printed, dropped silently, or reported as H5_ERROR analytics events.
 */
package com.welvodor.breader.bookstore.view.storecontrol;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.google.gson.JsonObject;
import com.welvodor.breader.bookstore.model.ActionBarBean;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.helper.ReadMotivationTaskHelper;
import com.welvodor.breader.commonlib.helper.ReadRewardHelper;
import com.welvodor.breader.commonlib.log.sensordatalog.BKSensorDataApi;
import com.welvodor.breader.commonlib.log.sensordatalog.CommonDataCenter;
import com.welvodor.breader.commonlib.model.FragmentPrizeInfo;
import com.welvodor.breader.commonlib.model.SignModel;
import com.welvodor.breader.commonlib.model.readMotivation.TodayReadModel;
import com.welvodor.breader.commonlib.model.readMotivation.TodayReadTaskModel;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
* web 通用js 接口类
* */
public class CommonJavaScriptInterface {
    /**
     * Platform codes the page sends in the "platform" field of showShareMenuNative; a missing
     * field reads as 0, the same value as SHARE_QQ.
     */
    public static final int SHARE_QQ = 0;
    public static final int SHARE_WX_GROUP = 1;
    public static final int SHARE_WX_CIRCLE = 2;

    /**
     * Host that performs the screen-level actions; may be null, so nearly every bridge method
     * checks it and returns quietly when it is absent.
     */
    private OnJSCallback mCallback;
    private IFWebView mIfWebView;
    /**
     * Inner WebView cached once at construction, so later JavaScript injection always targets the
     * view that existed at that time.
     */
    private WebView mWebView;
    /**
     * Bound to the main looper so the Runnables below run on the UI thread, which WebView and
     * pull-to-refresh calls require.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The IFWebView must be non-null here, because its refreshable view is fetched immediately;
     * the callback may be null.
     */
    public CommonJavaScriptInterface(IFWebView webView, OnJSCallback callback) {
        this.mCallback = callback;
        this.mIfWebView = webView;
        this.mWebView = this.mIfWebView.getRefreshableView();
    }

    // 设置actionbar，含有全局配置内容和标题内容
    @JavascriptInterface
    public void setHeaderNative(Object headerObject, CompletionCallback completionCallback) {
        if (null == headerObject) return;
        // Parses the whole argument into an ActionBarBean with Gson and hands it to the host
        // unchanged; the completion callback is never called.
        ActionBarBean actionBarBean = ToolsGsonCommon.GsonToBean(headerObject.toString(), ActionBarBean.class);
        if (null != mCallback) {
            mCallback.setActionBarTheme(actionBarBean);
        }
    }

    // 退出当前操作
    @JavascriptInterface
    public void goBackNative(Object headerObject, CompletionCallback completionCallback) {
        if (null == headerObject) return;
        String json = headerObject.toString();
        if (TextUtils.isEmpty(json)) {
            return;
        }

        if (null != mCallback) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // optString returns an empty string when "step" is absent, which selects the
                // goBack(0) branch below.
                String step = jsonObject.optString("step");

                if (TextUtils.isEmpty(step)) {
                    // 未指定步数时传0
                    mCallback.goBack(0);
                } else {
                    // 退出指定界面
                    mCallback.goBack(Integer.parseInt(step));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 第三方分享接口
     *
     * @param headerObject       showShareMenuNative JS Json对象
     * @param completionCallback showShareMenuNative JS 回调函数
     */
    @JavascriptInterface
    public void showShareMenuNative(Object headerObject, CompletionCallback completionCallback) {
        if (null == headerObject) return;
        String json = headerObject.toString();
        if (TextUtils.isEmpty(json)) {
            return;
        }

        if (null == mCallback) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            String title = jsonObject.optString("title"); // 标题
            String desc = jsonObject.optString("desc"); // 描述
            String icon = jsonObject.optString("icon"); // 图标或缩略图
            String url = jsonObject.optString("url"); // URL
            // optInt falls back to 0, so {"title":"t","url":"u"} with no platform is shared as
            // platform 0, the SHARE_QQ value.
            int platform = jsonObject.optInt("platform"); // 分享类型(0:QQ; 1:微信好友; 2:朋友圈)
            if (null != mCallback) {
                mCallback.thirdShare(platform, title, desc, icon, url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void closePageNative(Object param, CompletionCallback completionCallback) {
        if (null != mCallback) {
            mCallback.closeActivity();
        }
    }

    @JavascriptInterface
    public void showToastNative(Object headerObject, CompletionCallback completionCallback) {
        if (null == headerObject) return;
        String json = headerObject.toString();
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            String content = jsonObject.optString("content");
            // A message with a missing or empty "content" shows nothing, so the page gets no toast
            // for a blank text.
            if (TextUtils.isEmpty(content)) {
                return;
            }

            if (null != mCallback) {
                mCallback.showJSToast(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转任意url
     */
    @JavascriptInterface
    public void skipUrlNative(Object headerObject, CompletionCallback completionCallback) {
        if (null == headerObject) return;
        String json = headerObject.toString();
        if (TextUtils.isEmpty(json)) {
            return;
        }

        if (null == mCallback) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing "skipUrl" reaches the host as an empty string, not null, because optString
            // is used.
            String skipUrl = jsonObject.optString("skipUrl");
            mCallback.startNewPage(skipUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新当前界面
     */
    @JavascriptInterface
    public void refreshPageLoad() {
        // Calls the page's own window.showPageReload function on the UI thread; the page must
        // define it for anything to reload.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:window.showPageReload()");
                // The same reload script is also handed to JSHookAop.loadUrl together with the
                // WebView.
                JSHookAop.loadUrl(mWebView,"javascript:window.showPageReload()");
            }
        });
    }

    @JavascriptInterface
    public void prohibitPull() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mIfWebView) {
                    mIfWebView.setPullToRefreshEnabled(false);
                }
            }
        });
    }

    @JavascriptInterface
    public void accessPull() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mIfWebView) {
                    mIfWebView.setPullToRefreshEnabled(true);
                }
            }
        });
    }

    /**
     * 用户是否登录
     */
    @JavascriptInterface
    public void judgeIsLogined(Object headerObject, CompletionCallback completionCallback) {
        // The login state is read before the argument checks, but it is only reported if the
        // argument holds a parsable JSON object.
        boolean isLoad = BKUserManager.getInstance().isUserLogin();

        if (null == headerObject) return;
        String json = headerObject.toString();
        if (TextUtils.isEmpty(json)) {
            return;
        }

        if (null == mCallback) {
            return;
        }

        int isLogined = 0;
        String callback = "";
        try {
            if (isLoad) {
                isLogined = 1;
            }
            JSONObject jsonObject = new JSONObject(json);
            // The page names its own global function in "callback"; that name is placed into the
            // script text as given.
            callback = jsonObject.optString("callback");

            final int isLogin = isLogined;
            final String callbackName = callback;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Builds a call such as "javascript:onLogin(1)" for a logged-in user or
                    // "javascript:onLogin(0)" otherwise, and runs it on the UI thread; the value
                    // the script returns is ignored.
                    mWebView.evaluateJavascript("javascript:" +callbackName + "(" + isLogin + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * H5跳转登录页
     */
    @JavascriptInterface
    public void skipLoginPage(Object headerObject, CompletionCallback completionCallback) {
        // Opens the login screen directly through the router; it needs no host callback and
        // ignores the argument.
        RouterHelper.startLoginActivity();
    }

    /**
     * 跳转至排行榜页
     */
    @JavascriptInterface
    public void skipRanking(Object headerObject, CompletionCallback completionCallback) {
        if (null == headerObject) return;
        String json = headerObject.toString();
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            String categoryId = jsonObject.optString("categoryId");
            String rankingName = jsonObject.optString("rankingName");
            String rank = jsonObject.optString("rank");

            // Opens the ranking list with a fixed "bookDetail" source, passing the category id and
            // ranking name; missing fields arrive as empty strings.
            RouterHelper.startRankListActivity("bookDetail",categoryId,rankingName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 客户行为埋点
     */
    @JavascriptInterface
    public void buryingPoint(Object headerObject, CompletionCallback completionCallback) {
        if (null == headerObject) return;
        String json = headerObject.toString();
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            String eventName = jsonObject.optString("eventName");
            // getJSONObject throws when "map" is absent or not an object, so such a call sends no
            // event at all.
            JSONObject mapJson = jsonObject.getJSONObject("map");

            HashMap<String, String> params = new HashMap<String, String>();
            Iterator<String> iterator = mapJson.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Each property is read with getString and stored as a string, so the analytics
                // event receives a flat map of string pairs.
                String value = mapJson.getString(key);
                params.put(key, value);
            }
            BKMobclickAgent.onEvent(ApplicationData.globalContext, eventName, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开阅读器scheme页面
     */
    @JavascriptInterface
    public void openBreaderSchemePage(Object headerObject, CompletionCallback completionCallback) {
        if (null == headerObject) return;
        try {
            String json = headerObject.toString();
            if (TextUtils.isEmpty(json)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(json);
            String uri = jsonObject.optString("uri");
            String path = jsonObject.optString("path");
            if (null != mCallback) {
                mCallback.openBreaderSchemePage(uri, path);
            }
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void getAddBookStoreResult(Object headerObject, CompletionCallback completionCallback) {
        if (null == headerObject) return;
        if (null == mCallback) {
            return;
        }

        String json = headerObject.toString();
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            String bookId = jsonObject.optString("bookId");
            // An empty or missing "bookId" is ignored; otherwise the host gets the id and owns the
            // reply through completionCallback.
            if (!TextUtils.isEmpty(bookId)) {
                mCallback.getAddBookStoreResult(bookId, completionCallback);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 初始化通知
     */
    @JavascriptInterface
    public void notificationInit(Object param, CompletionCallback completionCallback) {
        if (mCallback != null) {
            mCallback.notificationInit(completionCallback);
        }
    }

    /**
     * 当前手机网络是否是wifi
     */
    @JavascriptInterface
    public void isWifiConnected(Object param, CompletionCallback completionCallback) {
        if (mCallback != null) {
            mCallback.isWifiConnected(completionCallback);
        }
    }

    /**
     * 打开视频界面
     */
    @JavascriptInterface
    public void RouterToVideo(Object param, CompletionCallback completionCallback) {
        // The raw argument is forwarded without parsing, so the host must read the video
        // parameters itself.
        if (mCallback != null) {
            mCallback.RouterToVideo(param, completionCallback);
        }
    }

    /**
     * 跳转通知设置界面请求
     */
    @JavascriptInterface
    public void notificationOpen(Object param, CompletionCallback completionCallback) {
        // Unlike notificationInit, this request passes no callback, so the page receives no result
        // from it.
        if (mCallback != null) {
            mCallback.notificationOpen();
        }
    }

    /**
     * 获取今日阅读计划的章节数据
     */
    @JavascriptInterface
    public void getTodayReadMotivationChapterNum(Object param, CompletionCallback completionCallback) {
        // completionCallback is only completed when the helper has a model; with no model the page
        // gets no reply.
        TodayReadModel todayReadModel = ReadMotivationTaskHelper.getInstance().getTodayReadModel();
        if (todayReadModel != null) {
            JsonObject object = new JsonObject();
            // For a user flagged as risky the chapter count is reported as the string "0", while
            // other users get the model's count property instead.
            if (CommonDataCenter.getInstance().isUserRisk()) {
                object.addProperty("readChapterCount", "0");
            } else {
                object.addProperty("readChapterCount", todayReadModel.todayTotalReadChapterNum);
            }
            object.addProperty("chapterCoinRate", todayReadModel.coinQuantity);
            object.addProperty("historyReadChapter", todayReadModel.effectiveReadChapter);
            // Replies with a JSON string such as
            // {"readChapterCount":…,"chapterCoinRate":…,"historyReadChapter":…} built from the
            // model fields.
            completionCallback.complete(object.toString());
        }
    }

    /**
     * 获取今日阅读任务的章节数据
     */
    @JavascriptInterface
    public void getTodayReadTaskChapterNum(Object param, CompletionCallback completionCallback) {
        TodayReadTaskModel todayReadTaskModel = ReadRewardHelper.getInstance().getTodayReadTaskData();
        if (todayReadTaskModel != null) {
            JsonObject object = new JsonObject();
            // Copies the task model's three counters into a JSON string reply; the field names
            // match the model's own names.
            object.addProperty("todayTotalReadChapterNum",todayReadTaskModel.todayTotalReadChapterNum);
            object.addProperty("nextTaskNeedNum",todayReadTaskModel.nextTaskNeedNum);
            object.addProperty("chipNum",todayReadTaskModel.chipNum);
            completionCallback.complete(object.toString());
        }
    }

    @JavascriptInterface
    public void showChipRewardDialog(Object param, CompletionCallback completionCallback) {
        if (param == null) {
            return;
        }
        try {
            String json = param.toString();
            if (TextUtils.isEmpty(json)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(json);
            // "data" holds a JSON array text that Gson turns into a FragmentPrizeInfo list; an
            // empty or missing value shows no dialog.
            String dataStr = jsonObject.optString("data");
            if (!TextUtils.isEmpty(dataStr)) {
                List<FragmentPrizeInfo> fragmentPrizeInfoList = ToolsGsonCommon.gsonToList(dataStr, FragmentPrizeInfo.class);
                if (mCallback != null) {
                    // checkChip only reports odd lists to analytics; the dialog is still requested
                    // with the same list, even when it is null or empty.
                    checkChip(fragmentPrizeInfoList);
                    mCallback.showChipRewardDialog(fragmentPrizeInfoList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks in order: null list, then empty list, then a null first item; each case logs one
     * WEBVIEW_CHIP_DATA_EXCEPTION event with an errorMsg text, and at most one is sent.
     */
    private void checkChip(List<FragmentPrizeInfo> fragmentPrizeInfoList) {
        if (fragmentPrizeInfoList == null) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext,
                    "WEBVIEW_CHIP_DATA_EXCEPTION","errorMsg", "list==null");
            return;
        }
        if (fragmentPrizeInfoList.size() == 0) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext,
                    "WEBVIEW_CHIP_DATA_EXCEPTION","errorMsg", "fragmentPrizeInfoList.size() == 0");
            return;
        }
        if (fragmentPrizeInfoList.get(0) == null) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext,
                    "WEBVIEW_CHIP_DATA_EXCEPTION","errorMsg", "fragmentPrizeInfo == null");
        }
    }

    @JavascriptInterface
    public void goReadBook(Object param, CompletionCallback completionCallback) {
        if (mCallback != null) {
            mCallback.goReadBook();
        }
    }

    /**
     * 日历签到-初始化通知
     */
    @JavascriptInterface
    public void calendarSignNoticeInit(Object param, CompletionCallback completionCallback) {
        // Hands the page's callback to the host for the calendar sign-in notice setup.
        if (mCallback != null) {
            mCallback.calendarSignNoticeInit(completionCallback);
        }
    }

    /**
     * 日历签到-签到提醒
     */
    @JavascriptInterface
    public void handleCalendarSignNotice(Object param, CompletionCallback completionCallback) {
        if (null == param) return;
        if (null == mCallback) {
            return;
        }

        String json = param.toString();
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            // optInt gives 0 when "registerDay" is missing or not numeric, and that 0 is passed
            // on.
            int registerDay = jsonObject.optInt("registerDay");
            mCallback.handleCalendarSignNotice(registerDay, completionCallback);
        } catch (Exception e) {
        }
    }

    // 完成福利任务
    @JavascriptInterface
    public void welfareTaskFinish(Object param, CompletionCallback completionCallback) {
        if (null == param) return;
        if (null == mCallback) {
            return;
        }

        String json = param.toString();
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing "taskId" is passed on as 0; parse errors are dropped with no reply.
            int taskId = jsonObject.optInt("taskId");
            mCallback.welfareTaskFinish(taskId, completionCallback);
        } catch (Exception e) {
        }
    }

    // 提现提交
    @JavascriptInterface
    public void withdrawSubmit(Object param, CompletionCallback completionCallback) {
        if (null == param) return;
        if (null == mCallback) {
            return;
        }

        String json = param.toString();
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);

            // Both ids fall back to 0 when missing, so {"itemId":5} submits item 5 with platform
            // 0.
            int itemId = jsonObject.optInt("itemId");
            int platform = jsonObject.optInt("platform");
            mCallback.withdrawSubmit(itemId, platform, completionCallback);
        } catch (Exception e) {
        }
    }

    /**
     * H5调用此方法，通知App签到成功
     */
    @JavascriptInterface
    public void taskCenterSignSuccess(Object param, CompletionCallback completionCallback) {
        if (null == param) return;
        if (null == mCallback) {
            return;
        }

        String json = param.toString();
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            // The coin amount is read from the "coin" key, not "coinNum"; a missing key gives 0.
            int coinNum = jsonObject.optInt("coin");
            mCallback.taskCenterSignSuccess(coinNum);
        } catch (Exception e) {
        }
    }

    // 签到补签
    @JavascriptInterface
    public void retroactive(Object param, CompletionCallback completionCallback) {
        if (null == param) return;
        if (null == mCallback) {
            return;
        }

        String json = param.toString();
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            // The argument is parsed with org.json first, so malformed text is rejected before
            // Gson maps the re-serialized object into a SignModel.
            SignModel signModel = ToolsGsonCommon.GsonToBean(jsonObject.toString(), SignModel.class);
            mCallback.retroactive(signModel);
        } catch (Exception e) {
        }
    }

    // 新签到福利任务
    @JavascriptInterface
    public void newSignWelfareTask(Object param, CompletionCallback completionCallback) {
        // This method and showSignToast check the host before the argument, the reverse of the
        // order used above; the outcome is the same.
        if (null == mCallback) {
            return;
        }
        if (null == param) return;
        String json = param.toString();
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            int index = jsonObject.optInt("index");
            mCallback.newSignWelfareTask(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 显示签到toast
    @JavascriptInterface
    public void showSignToast(Object param, CompletionCallback completionCallback) {
        if (null == mCallback) {
            return;
        }
        if (null == param) return;
        String json = param.toString();
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            // type defaults to 0 and title to an empty string when missing.
            int type = jsonObject.optInt("type");
            String title = jsonObject.optString("title");
            if (null != mCallback) {
                mCallback.showSignToast(type, title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 神策日志上报
    @JavascriptInterface
    public void sendSensorEvent(Object param, CompletionCallback completionCallback) {
        try {
            // Returns null for a null, empty or unparsable argument, and parse errors are already
            // reported by the helper.
            JSONObject jsonObject = getJSONObject(param);
            if (null == jsonObject) {
                // 空对象
                sendError("jsSendSensorEvent", "json null");
                return;
            }

            // getString throws when "eventName" is missing; the catch below reports that message
            // under "jsSendSensorEvent".
            String eventName = jsonObject.getString("eventName");
            if (TextUtils.isEmpty(eventName)) {
                // eventName空值
                sendError("jsSendSensorEvent", "eventName empty");
                return;
            }

            // A missing "eventProperties" also throws and is reported the same way, so no event is
            // tracked in that case.
            JSONObject mapJson = jsonObject.getJSONObject("eventProperties");
            if (null == mapJson) {
                // 空值
                BKSensorDataApi.trackJSEvent(eventName, null);
            } else {
                // 不为空，转换Map特殊处理
                BKSensorDataApi.trackJSEvent(eventName, getMap(mapJson));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            sendError("jsSendSensorEvent", throwable.getMessage());
        }
    }

    /**
     * Copies every non-null key and value of a JSON object into a new HashMap; it returns null on
     * null input or an outer failure.
     */
    private Map<String, Object> getMap(JSONObject json) {
        try {
            if (null == json || JSONObject.NULL == json) {
                // 空对象
                sendError("CommonJavaScriptInterface.getMap", "json null");
                return null;
            }

            Map<String, Object> mapObj = new HashMap<>();
            Iterator<String> keysItr = json.keys();
            if (null == keysItr) {
                sendError("CommonJavaScriptInterface.getMap", "keysItr null");
                return null;
            }

            while (keysItr.hasNext()) {
                // Each key is guarded on its own, so one bad entry is reported under
                // "commJavaScriptInterfaceMapPut" and the rest are still copied.
                try {
                    String key = keysItr.next();
                    if (null == key) {
                        continue;
                    }

                    // Nested values are stored as the org.json objects themselves, not converted
                    // into Java maps or lists.
                    Object value = json.get(key);
                    if (null == value) {
                        continue;
                    }

                    mapObj.put(key, value);
                } catch (Throwable t) {
                    sendError("commJavaScriptInterfaceMapPut", t.getMessage());
                }
            }

            return mapObj;
        } catch (Throwable t) {
            sendError("commJavaScriptInterfaceGetMap", t.getMessage());
        }

        return null;
    }

    /**
     * Shared parser for bridge arguments: null or an empty string gives null without reporting,
     * and invalid JSON gives null after an H5_ERROR report.
     */
    private JSONObject getJSONObject(Object param) {
        if (null == param) return null;
        try {
            String jsonSt = param.toString();
            if (TextUtils.isEmpty(jsonSt)) {
                // 空值
                return null;
            }

            return new JSONObject(jsonSt);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            sendError("JSGetJSONObject", throwable.getMessage());
        }

        return null;
    }

    /**
     * Sends one H5_ERROR analytics event whose single entry maps key to msg, for example
     * {"jsSendSensorEvent":"json null"}.
     */
    private void sendError(String key, String msg) {
        try {
            // An empty key or message is skipped, so an exception with no message is never
            // reported.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(msg)) {
                return;
            }

            HashMap<String, String> params = new HashMap<>();
            params.put(key, msg);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "H5_ERROR", params);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    // 跳转我的钱包
    @JavascriptInterface
    public void jumpMyWallet(Object param, CompletionCallback completionCallback) {
        if (null != mCallback){
            mCallback.jumpMyWallet();
        }
    }

    // 跳转抽奖页面
    @JavascriptInterface
    public void jumpLuckPrize(Object param, CompletionCallback completionCallback) {
        if (null != mCallback){
            mCallback.jumpLuckPrize();
        }
    }

    /// 跳转看视频页面
    @JavascriptInterface
    public void jumpRewardVideo(Object param, CompletionCallback completionCallback) {
        // The host keeps the page's callback so it can reply after the reward video ends.
        if (null == mCallback) return;

        mCallback.jumpRewardVideo(completionCallback);
    }

    /// 跳转随手记页面
    @JavascriptInterface
    public void jumpSketch(Object param, CompletionCallback completionCallback) {
        if (null == mCallback) return;

        mCallback.jumpSketch(completionCallback);
    }

    /// 日历签到时 - 是否授权日历
    @JavascriptInterface
    public void getCalendarState(Object param, CompletionCallback completionCallback) {
        if (null == mCallback) return;

        mCallback.getCalendarState(completionCallback);
    }

    /// 日历签到时 - 跳转日历授权页面
    @JavascriptInterface
    public void jumpCalendarOpen(Object param, CompletionCallback completionCallback) {
        // Asks the host to open calendar authorization; it reads no argument and sends no reply.
        mCallback.jumpCalendarOpen();
    }

    /// 通知签到时 - 通知权限是否打开
    @JavascriptInterface
    public void getNotificationState(Object param, CompletionCallback completionCallback) {
        if (null == mCallback) return;

        mCallback.getNotificationState(completionCallback);
    }

    /// 通知签到时 - 跳转通知打开页面
    @JavascriptInterface
    public void jumpNotificationOpen(Object param, CompletionCallback completionCallback) {
        // Asks the host to open the notification settings page; the argument and callback are not
        // used.
        mCallback.jumpNotificationOpen();
    }

    /**
     * Native host side of the bridge; each method is reached from the bridge method of the same or
     * similar name, after the JSON fields have been parsed into typed arguments.
     */
    public interface OnJSCallback {
        void setActionBarTheme(ActionBarBean actionBarBean);

        void goBack(int step);

        // start new activity in this app
        void startNewPage(String url);

        // start one new share page
        void thirdShare(int type, String title, String desc, String icon, String url);

        void closeActivity();

        // 显示业务线提供的toast
        void showJSToast(String content);

        /**
         * The host is expected to answer the page through completionCallback once the add-to-shelf
         * result is known.
         */
        void getAddBookStoreResult(String bookId, CompletionCallback completionCallback);

        void openBreaderSchemePage(String uri, String path);

        void notificationInit(CompletionCallback completionCallback);

        void isWifiConnected(CompletionCallback completionCallback);

        /**
         * Receives the page's argument unparsed, unlike most other methods here.
         */
        void RouterToVideo(Object param, CompletionCallback completionCallback);

        void notificationOpen();

        void showChipRewardDialog(List<FragmentPrizeInfo> fragmentPrizeInfoList);

        void goReadBook();

        void calendarSignNoticeInit(CompletionCallback completionCallback);

        void handleCalendarSignNotice(int registerDay, CompletionCallback completionCallback);

        void welfareTaskFinish(int taskId, CompletionCallback completionCallback);

        /**
         * Both ids arrive as 0 when the page leaves them out.
         */
        void withdrawSubmit(int itemId, int platform, CompletionCallback completionCallback);

        // 签到成功通知
        void taskCenterSignSuccess(int coinNum);

        // 签到补签
        void retroactive(SignModel signModel);

        // 新签到福利任务
        void newSignWelfareTask(int index);

        // 签到提示
        void showSignToast(int type,String title);

        // 跳转我的钱包
        void jumpMyWallet();

        // 跳转抽奖页面
        void jumpLuckPrize();

        // 跳转观看视频页面
        void jumpRewardVideo(CompletionCallback completionCallback);

        // 跳转随手记页面
        void jumpSketch(CompletionCallback completionCallback);

        // 日历签到时 - 是否授权日历
        void getCalendarState(CompletionCallback completionCallback);

        // 日历签到时 - 跳转日历授权页面
        void jumpCalendarOpen();

        // 通知签到时 - 通知权限是否打开
        void getNotificationState(CompletionCallback completionCallback);

        // 通知签到时 - 跳转通知打开页面
        void jumpNotificationOpen();
    }
}
