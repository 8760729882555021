/*
 * Base class for the app's HTTP requests. A subclass calls one of the onStartTask methods, which
 * store the request type, URL, params and dialog text in fields. The request then signs or
 * RSA-encrypts the params, may show a progress dialog, and sends the request through OkHttpRequest
 * or ConnectionRequest depending on a config switch. JSON responses are decrypted when needed and
 * split into code, msg and data. The data goes to onParserData, and finishTask then routes the
 * result by code. Failures go through failedTask. Each start call overwrites the shared
 * per-request fields, so one instance carries one request at a time. The signing key and RSA key
 * are static and shared by every instance.
 */
package com.welvodor.breader.commonlib.http;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.melrevia.common.R;
import com.melrevia.common.exception.NetworkException;
import com.melrevia.common.exception.SdcardException;
import com.melrevia.common.thread.ThreadPoolUtils;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.view.dialog.CustomProgressDialog;
import com.welvodor.breader.commonlib.advertisement.CacheAdEventReportHelper;
import com.welvodor.breader.commonlib.config.CommonStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.http.listener.ChapterFileDownloadListener;
import com.welvodor.breader.commonlib.http.listener.DownloadListener;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.http.listener.ResponseCodeListener;
import com.welvodor.breader.commonlib.http.listener.StaticConfigDownloadListener;
import com.welvodor.breader.commonlib.http.okhttp.OkHttpRequest;
import com.welvodor.breader.commonlib.utils.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 网络请求的基类
 */
public abstract  class BaseRequest {

    /**
     * Compared with the parsed response code in finishTask. When any encryption is on, this code
     * sends control to onPublicKeyInvalid instead of the normal callbacks.
     */
    protected static final int CODE_INVALID_PUBLIC_KEY = 301;

    private final static String CONTENT_TYPE_JSON = "application/json; charset=UTF-8";

    /**
     * finishTask compares responseCode against this value to choose between onRequestSuccess and a
     * toast of the server message.
     */
    protected final static int keyCodeSuccess = 100;

    /**
     * 用来返回状态码，成功为100
     */
    protected String keyCode = "code";

    /**
     * 用来返回失败或者错误的消息
     */
    protected String keyMessage = "msg";

    /**
     * 用来解析主要数据的key
     */
    protected String keyData = "data";

    /**
     * Encryption modes kept in mEncryptType. The constructors start at NORMAL, and
     * requestAdvancedEncrypt or disableEncrypt switch the mode before a start call.
     */
    public static final int ENCRYPT_TYPE_NONE = -1;
    public static final int ENCRYPT_TYPE_NORMAL = 0;
    public static final int ENCRYPT_TYPE_ADVANCED = 1;
    private int mEncryptType;
    /**
     * Static, so setAESKey changes the key used to build the MD5 sign for every request instance.
     * It is prepended to the sorted params before hashing.
     */
    private static String sAESKey;

    protected DownloadListener downloadListener;
    private ConnectionRequest remoteRequester = new ConnectionRequest();
    private OkHttpRequest okhttpRequest = new OkHttpRequest();
    protected RequestListener listener;
    private ResponseCodeListener responseCodeListener;
    /**
     * Held weakly so a pending request does not keep the Activity alive. getActivity returns null
     * once the Activity is collected.
     */
    private WeakReference<Activity> activity = null;
    public  CustomProgressDialog pd = null;
    protected String dialogMessage = null;
    protected boolean isCancelDialog = true;
    protected boolean isShowDialog = true;
    /**
     * Set by cancleRequest and checked in onPostExecute, so a result that arrives after cancelling
     * is dropped without any callback.
     */
    private boolean cancel = false;
    /**
     * Response headers from the ConnectionRequest path, captured in requestTask when the result is
     * a Response. decryptResponseByPublicKey reads them.
     */
    private Map<String, List<String>> mResponseHeaders;
    private Map<String, String> headers;
    /**
     * Copy of params taken before signing adds time and sign or replaces everything with the
     * encrypted form. retryRequest restores from it so the params are re-signed from their plain
     * values.
     */
    private Map<String, String> originalParams;

    /**
     * Request kinds that requestTask and okhttpRequestTask switch on. Only GET, POST and POST JSON
     * have an OkHttp branch.
     */
    private final int requestGet = 0;
    private final int requestPost = 1;
    private final int requestPostFile = 2;
    private final int requestPostJson = 3;
    private final int requestGetFile = 4;
    private final int requestPostFileByteArray = 5;
    private final int requestPostLog = 6;
    /**
     * Defaults to POST. Each start method overwrites this field, so the last start call decides
     * what requestTask sends.
     */
    private int requestType = requestPost;
    private String url = "";
    private Map<String, String> params = new HashMap<String, String>(8);
    private String jsonParams;
    private Map<String, File> files;
    private Map<String, byte[]> fileByteArrays;
    private String filePath = "";//下载文件的文件路径
    private long currentLength = 0;//下载文件的起始点
    private long targetLength = 0;//下载文件的终止点
    protected StaticConfigDownloadListener mStaticConfigDownloadListener;
    private String logContent;
    /**
     * Set true only by onStartAsyncTaskGetFile and not reset in this class. While it is true, raw
     * results skip onParserTask, and the async path calls onRequestSuccess directly instead of
     * finishTask.
     */
    public boolean isDownlaodRequest = false;
    protected int responseCode = -1;
    protected String responseMessage = "";
    /**
     * Read by okHttpDecryptResponseByPublicKey with a lowercase key. Nothing in this class writes
     * to it.
     */
    public Map<String, String> mOkhttpResponseHeaders = new HashMap<>();

    public BaseRequest(Activity activity, RequestListener listener) {
        mEncryptType = ENCRYPT_TYPE_NORMAL;
        this.activity = new WeakReference<Activity>(activity);
        this.listener = listener;
        // Headers are fetched once here. retryRequest fetches them again so a retry carries
        // current header values.
        headers = getHeaders();
    }

    public BaseRequest(Activity activity, RequestListener listener, ResponseCodeListener responseCodeListener) {
        mEncryptType = ENCRYPT_TYPE_NORMAL;
        this.activity = new WeakReference<Activity>(activity);
        this.listener = listener;
        this.responseCodeListener = responseCodeListener;
        headers = getHeaders();
    }

    protected void requestAdvancedEncrypt() {
        // Must be called before a start method, because encrypt reads the mode at send time.
        // Advanced mode also needs an RSA public key set.
        mEncryptType = ENCRYPT_TYPE_ADVANCED;
    }

    protected void disableEncrypt() {
        mEncryptType = ENCRYPT_TYPE_NONE;
    }

    /**
     * Overridable hook. The constructors and retryRequest call it to obtain request headers.
     */
    protected Map<String, String> getHeaders() {
        return RequestHeaders.getHeaders();
    }

    protected Activity getActivity() {
        if (null == activity || null == activity.get()) {
            return null;
        } else {
            return activity.get();
        }
    }

    protected final void onStartTaskGet(final String url, final Map<String, String> params, final String dialogMessage) {
        this.requestType = requestGet;
        this.url = url;
        this.params = params;
        this.dialogMessage = dialogMessage;
        // The config switch picks the transport. With the switch on, OkHttpRequest is given this
        // request and the call returns without an AsyncTask.
        if(CommonStaticConfigManager.getInstance().isCheckOKHttpSwitch()){
            startOkhttpTask();
        }else {
            startAsyncTask();
        }
    }

    /**
     * 通过post方式提交请求
     * @param url        接口地址
     * @param params     参数
     * @param dialogMessage      提示信息，如果dialog_message为“”或者null则不现实普通网络等待框
     */
    protected final void onStartTaskPost(final String url, final Map<String, String> params, final String dialogMessage) {
        this.requestType = requestPost;
        this.url = url;
        this.params = params;
        this.dialogMessage = dialogMessage;
        if(CommonStaticConfigManager.getInstance().isCheckOKHttpSwitch()){
            startOkhttpTask();
        }else {
            startAsyncTask();
        }
    }

    protected final void onStartTaskPostJson(final String url, final String jsonParam, final String dialogMessage) {
        this.requestType = requestPostJson;
        this.jsonParams = jsonParam;
        this.url = url;
        this.dialogMessage = dialogMessage;
        if(CommonStaticConfigManager.getInstance().isCheckOKHttpSwitch()){
            startOkhttpTask();
        }else {
            startAsyncTask();
        }
    }

    /**
     * Always uses the ConnectionRequest path on the calling thread, whatever the OkHttp switch
     * says. It returns the parsed object, or null on any failure.
     */
    protected final Object onStartTaskPostBySync(final String url, final Map<String, String> params) {
        this.requestType = requestPost;
        this.url = url;
        this.params = params;
        return startTaskBySync();
    }

    /**
     * Returns true only when the send and parse steps produce a non-null object. A null from
     * onParserData therefore also counts as failure.
     */
    protected final boolean onStartTaskPostLogBySync(final String url, String logContent) {
        this.requestType = requestPostLog;
        this.url = url;
        this.logContent = logContent;
        Object resultObject;
        if(CommonStaticConfigManager.getInstance().isCheckOKHttpSwitch()){
            resultObject = startOkHttpTaskBySync();
        }else {
             resultObject = startTaskBySync();
        }
        if (null != resultObject) {
            return true;
        }
        return false;
    }

    /**
     * 通过post方式提交请求（多文件）
     */
    protected final void onStartTaskPostFile(final String url, final Map<String, String> params,
                                             final Map<String, File> files, final String dialogMessage) {
        this.requestType = requestPostFile;
        this.url = url;
        this.params = params;
        this.files = files;
        this.dialogMessage = dialogMessage;
        // File uploads always run through the AsyncTask and ConnectionRequest path, because
        // okhttpRequestTask has no branch for this type.
        startAsyncTask();
    }
    protected final void onStartTaskPostFileByteArray(final String url, final Map<String, String> params,
                                             final Map<String, byte[]> fileByteArrays, final String dialogMessage) {
        this.requestType = requestPostFileByteArray;
        this.url = url;
        this.params = params;
        this.fileByteArrays = fileByteArrays;
        this.dialogMessage = dialogMessage;
        startAsyncTask();
    }

    protected final void onStartAsyncTaskGetFile(final String url, final String filePath, final String dialogMessage,
                                                 final DownloadListener down_listener) {
        // Marks the instance as a download, so the async path passes the raw download result to
        // onRequestSuccess without parsing.
        isDownlaodRequest = true;
        this.requestType = requestGetFile;
        this.url = url;
        this.filePath = filePath;
        this.dialogMessage = dialogMessage;
        downloadListener = down_listener;
        startAsyncTask();
    }

    public final boolean onStartSyncTaskGetFile(final String url, String filePath, final DownloadListener downloadListener)
            throws NetworkException,SdcardException {
        // Runs the download on the calling thread. Any exception is first reported to the
        // listener's fail and then rethrown. Java's precise rethrow lets the caught Exception
        // leave under the declared NetworkException and SdcardException. The method returns true
        // only when no exception was thrown.
        try {
            if(CommonStaticConfigManager.getInstance().isCheckOKHttpSwitch()){
                okhttpRequest.doDownloadFile(this,url, filePath, currentLength, downloadListener,headers);
            }else{
                remoteRequester.doDownloadFile(url, filePath, currentLength,targetLength, downloadListener,headers);
            }
        } catch (Exception e) {
            if(downloadListener!=null)
                downloadListener.fail(e.getMessage());
            throw e;
        }
        return true;
    }

    /**
     * 下载故事章节文件
     */
    public final boolean onStartDownloadChapterFile(final String url, String filePath, final ChapterFileDownloadListener downloadListener)
            throws NetworkException,SdcardException {
        // Same fail-then-rethrow pattern as onStartSyncTaskGetFile, used here for a chapter
        // download through either transport.
        try {
            if(CommonStaticConfigManager.getInstance().isCheckOKHttpSwitch()){
                okhttpRequest.downloadBookChapterFile(this,url, filePath, headers,downloadListener);
            }else{
                remoteRequester.downloadBookChapterFile(url, filePath, headers,downloadListener);
            }
        } catch (Exception e) {
            if(downloadListener!=null)
                downloadListener.fail(e.getMessage());
            throw e;
        }
        return true;
    }

    /**
     * 下载应用静态配置文件
     */
    public void onStartDownloadAppStaticFile(final String url, String filePath, final StaticConfigDownloadListener downloadListener){

        try {
            // Kept in a field so subclasses can reach the listener. Exceptions from either
            // transport are swallowed, so the caller gets no signal from this method.
            mStaticConfigDownloadListener = downloadListener;
            if(CommonStaticConfigManager.getInstance().isCheckOKHttpSwitch()){
                okhttpRequest.downloadAppStaticFile(this,url, filePath, mStaticConfigDownloadListener);
            }else {
                remoteRequester.downloadAppStaticFile(url, filePath, mStaticConfigDownloadListener);
            }
        } catch (Exception e) {
        }
    }

    public final void cancleRequest() {
        // The flag makes the async path discard a late result. The ConnectionRequest is told to
        // cancel, and onRequestCancel is then called on the subclass.
        cancel = true;
        remoteRequester.cancel();
        cancelTask();
    }

    private void normalEncrypt() {
        // The backup is taken before time and sign are added, so a retry starts from the caller's
        // own params.
        backUpParams();
        String curTime = String.valueOf(System.currentTimeMillis());
        List<String> paramsList = new ArrayList<String>();
        if (params != null) {
            // The millisecond timestamp joins the signed set. Each send therefore produces a
            // different sign, even for identical params.
            params.put("time", curTime);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                StringBuilder sBuilder = new StringBuilder();
                sBuilder.append(entry.getKey());
                sBuilder.append("=");
                sBuilder.append(entry.getValue());
                paramsList.add(sBuilder.toString());
            }
        }
        // Entries are sorted as whole key=value strings, so the sign does not depend on HashMap
        // order. For example, {b=2, a=1} plus time=T hashes "KEY&a=1&b=2&time=T", where KEY is
        // sAESKey.
        Collections.sort(paramsList);
        StringBuilder transferString = new StringBuilder();
        transferString.append(sAESKey);
        for (String string : paramsList) {
            transferString.append("&");
            transferString.append(string);
        }
        String sign = Tools.getMD5Str(transferString.toString());
        // The sign is added after hashing, so it is not part of its own input. The sent params are
        // the originals plus time and sign.
        params.put("sign", sign);
    }

    private void highLevelEncrypt() {
        backUpParams();
        String curTime = String.valueOf(System.currentTimeMillis());
        List<String> paramsList = new ArrayList<String>();
        if (params != null) {
            params.put("time", curTime);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                StringBuilder sBuilder = new StringBuilder();
                sBuilder.append(entry.getKey());
                sBuilder.append("=");
                sBuilder.append(entry.getValue());
                paramsList.add(sBuilder.toString());
            }
        }
        Collections.sort(paramsList);
        StringBuilder transferString = new StringBuilder();
        // Builds the sorted pairs joined by & with no leading separator. For example, {b=2, a=1}
        // with time=T gives "a=1&b=2&time=T".
        boolean first = true;
        for (String string : paramsList) {
            if (!first) {
                transferString.append("&");
            }
            transferString.append(string);
            first = false;
        }
        String direStr = transferString.toString();

        String encryptedParams = "";
        try {
            // If RSA encryption throws, the exception is only printed, and encryptedParams keeps
            // its initial value.
            encryptedParams = RsaEncryptUtil.encryptByPublicKey(direStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuilder md5Str = new StringBuilder();
        // The sign hashes the AES key, an &, and the plain joined string. It covers the
        // unencrypted content, not the ciphertext.
        md5Str.append(sAESKey);
        md5Str.append("&");
        md5Str.append(direStr);
        String sign = Tools.getMD5Str(md5Str.toString());
        // Every plain param is removed. The request then carries only encrypted_param and sign,
        // and retryRequest rebuilds the plain set from originalParams.
        params.clear();
        params.put("encrypted_param", encryptedParams);
        params.put("sign", sign);
    }

    private void backUpParams() {
        // Reuses one backup map per instance. Clearing it first stops keys from an earlier request
        // from leaking into this one.
        if(originalParams == null) {
            originalParams = new HashMap<>();
        }
        originalParams.clear();
        Set<String> keys = params.keySet();
        for (String key : keys) {
            originalParams.put(key, params.get(key));
        }
    }

    private void restoreParams() {
        // Does nothing when no encryption step has run yet, so params stay as they are.
        if(originalParams != null) {
            params.clear();
            Set<String> keys = originalParams.keySet();
            for (String key : keys) {
                params.put(key, originalParams.get(key));
            }
        }
    }

    protected void retryRequest() {
        headers = getHeaders();
        restoreParams();
        // Only the three types that okhttpRequestTask handles go to OkHttp. Every other type
        // retries through the AsyncTask path.
        if(CommonStaticConfigManager.getInstance().isCheckOKHttpSwitch()
                && (requestType == requestGet || requestType == requestPost || requestType == requestPostJson)){
            startOkhttpTask();
        }else {
            startAsyncTask();
        }
    }

    /**
     * Static, so the RSA key is shared by every request. encrypt checks that it is not empty
     * before using advanced mode.
     */
    protected static void setRsaPublicKeyString(String rsaPublicKeyString) {
        RsaEncryptUtil.setPublicKeyString(rsaPublicKeyString);
    }

    protected static void setAESKey(String aesKey) {
        sAESKey = aesKey;
    }

    /**
     * Returns false only in advanced mode when no RSA public key is set. In that case
     * onPublicKeyInvalid runs and the caller aborts before showing a dialog or sending anything.
     */
    private boolean encrypt() {
        if (mEncryptType == ENCRYPT_TYPE_NONE) {
            return true;
        }

        if (mEncryptType == ENCRYPT_TYPE_ADVANCED) {
            if (TextUtils.isEmpty(RsaEncryptUtil.getPublicKeyString())) {
                onPublicKeyInvalid();
                return false;
            }
            highLevelEncrypt();
        } else {
            normalEncrypt();
        }
        return true;
    }
    private void startOkhttpTask() {
        if (!encrypt()) {
            return;
        }
        Activity oActivity = getActivity();
        // The dialog is skipped when the Activity is gone, finishing or destroyed, or when the
        // dialog message is null or empty. pd is cleared so later code sees no dialog.
        if (oActivity == null || oActivity.isFinishing() || oActivity.isDestroyed()
                || dialogMessage == null || dialogMessage.length() <= 0) {
            isShowDialog = false;
            pd = null;
        } else {
            isShowDialog = true;
            // Any dialog still showing from an earlier request on this instance is dismissed
            // before a new one replaces it.
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
                pd = null;
            }
            // Tapping the dialog's cancel view and cancelling the dialog both call cancleRequest.
            // The click path also dismisses the dialog first.
            pd = new CustomProgressDialog(oActivity, dialogMessage, isCancelDialog, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    cancleRequest();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancleRequest();
                }
            });
        }
        try {
            // okhttpRequest receives this request. Nothing is returned here, and exceptions thrown
            // while starting it are only printed.
            okhttpRequestTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void startAsyncTask() {
        if (!encrypt()) {
            return;
        }
        // AppUtils.isReport is a shared flag. The event with the URL and visitor id is sent only
        // the first time any request takes the AsyncTask path while the flag is false.
        if(!AppUtils.isReport){
            AppUtils.isReport = true;
            try {
                CacheAdEventReportHelper.commonExceptionEvent("async",url+","+ BKUserManager.getVisitorId());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        Activity oActivity = getActivity();
        // Unlike the OkHttp path, this check does not test isFinishing or isDestroyed. Only a
        // missing Activity or an empty message skips the dialog.
        if (oActivity == null || dialogMessage == null || dialogMessage.length() <= 0) {
            isShowDialog = false;
            pd = null;
        } else {
            isShowDialog = true;
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
                pd = null;
            }
            pd = new CustomProgressDialog(oActivity, dialogMessage, isCancelDialog, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    cancleRequest();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            pd.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    cancleRequest();
                }
            });
        }
        // Runs on the IO executor from ThreadPoolUtils rather than AsyncTask's default serial
        // executor, so requests can run in parallel.
        new AsyncTask<String, Integer, Object>() {

            private Exception myException = null;

            @Override
            protected Object doInBackground(String... params) {
                Object o = null;
                try {
                    // Network work and JSON parsing both happen off the main thread. An exception
                    // is stored rather than thrown, so onPostExecute can choose between the
                    // success and failure paths.
                    o = requestTask();
                    if (!isDownlaodRequest) {
                        o = onParserTask((String) o);
                    }
                } catch (Exception e) {
                    myException = e;
                }
                return o;
            }

            @Override
            protected void onPostExecute(final Object object) {
                // A request cancelled through cancleRequest gets no success or failure callback,
                // and its dialog is not dismissed here.
                if (!cancel) {
                    try {
                        // onPostExecute runs on the main thread, so this Handler posts to the main
                        // looper. The zero delay runs the callback after the current message
                        // finishes.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (myException == null) {
                                        if (isDownlaodRequest) {
                                            onRequestSuccess(object);
                                        } else {
                                            finishTask(object);
                                        }
                                    } else {
                                        failedTask(myException);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    // Runs whatever the callback outcome, so the progress dialog
                                    // is closed even when finishTask or failedTask throws.
                                    try {
                                        if (pd != null && pd.isShowing()) {
                                            pd.dismiss();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, 0);
                    } catch (Exception e) {
                        failedTask(e);
                    }
                }
            }
        }.executeOnExecutor(ThreadPoolUtils.getInstance().getIOExecuter());
    }

    private Object startTaskBySync() {
        if (!encrypt()) {
            return null;
        }
        Object result = null;
        try {
            result = requestTask();
            // Parsing is skipped for a null body, and any Throwable is printed and turns into a
            // null result. Callers cannot tell a network failure from a parse failure.
            if (!isDownlaodRequest && result != null) {
                result = onParserTask((String) result);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    private Object startOkHttpTaskBySync() {
        if (!encrypt()) {
            return null;
        }
        Object result = null;
        try {
            // Always sends a log post with logContent, whatever requestType holds. Only
            // onStartTaskPostLogBySync reaches this method.
            result = okhttpRequest.doPostLog(this,url, logContent, headers);
            if (!isDownlaodRequest && result != null) {
                result = onParserTask((String) result);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }



    /**
     * 获取数据
     */
    private Object requestTask() throws Exception {
        Object requestObject = null;
        switch (requestType) {
            case requestGet:
                requestObject = remoteRequester.doGet(url, params, headers);
                break;
            case requestPost:
                requestObject = remoteRequester.doPost(url, params, headers);
                break;
            case requestPostJson:
                requestObject = remoteRequester.doPostJson(url, jsonParams, headers, CONTENT_TYPE_JSON);
                break;
            case requestGetFile:
                requestObject = remoteRequester.doDownloadFile(url, filePath, currentLength,targetLength, downloadListener,headers);
                break;
            case requestPostFile:
                requestObject = remoteRequester.doPostFile(url, params, files, headers);
                break;
            case requestPostFileByteArray:
                requestObject = remoteRequester.doPostFileByteArray(url, params, fileByteArrays, headers);
                break;
            case requestPostLog:
                requestObject = remoteRequester.doPostLog(url, logContent, headers);
                break;
            default:
                break;
        }
        // ConnectionRequest may return a Response wrapper. Its body becomes the result, and its
        // headers are kept for the later decryption check.
        if (requestObject instanceof Response) {
            Response responseObject = (Response) requestObject;
            requestObject = responseObject.getBody();
            mResponseHeaders = responseObject.getHeaders();
        }

        return requestObject;
    }


    private void okhttpRequestTask()  {
        switch (requestType) {
            case requestGet:
                okhttpRequest.getRequestNetWork(this,url, params, headers);
                break;
            case requestPost:
                okhttpRequest.postRequestNetWork(this,url, params, headers);
                break;
            case requestPostJson:
                okhttpRequest.postJsonRequestNetWork(this, url, jsonParams, headers);
                break;
        }
    }

    /**
     * True only in advanced mode when the first Data-Encryption header value is "ae". Otherwise
     * the body is parsed as plain JSON.
     */
    protected boolean decryptResponseByPublicKey() {
        if (mEncryptType == ENCRYPT_TYPE_ADVANCED && mResponseHeaders != null) {
            List<String> headerValue = mResponseHeaders.get("Data-Encryption");
            return (headerValue != null && !headerValue.isEmpty() && "ae".equals(headerValue.get(0)));
        } else {
            return false;
        }
    }

    protected boolean okHttpDecryptResponseByPublicKey() {
        if (mEncryptType == ENCRYPT_TYPE_ADVANCED && mOkhttpResponseHeaders != null) {
            // Uses the lowercase header name and the single-value map filled for the OkHttp path.
            // The ConnectionRequest headers are not consulted here.
            String headerValue = mOkhttpResponseHeaders.get("data-encryption");
                return (headerValue != null && "ae".equals(headerValue));
        } else {
            return false;
        }
    }

    protected String decryptByPublicKey(String responseString) throws Exception {
        return RsaEncryptUtil.decryptByPublicKey(responseString);
    }

    public Object onParserTask(String responseString) throws Exception {
        if (decryptResponseByPublicKey()) {
            responseString = RsaEncryptUtil.decryptByPublicKey(responseString);
        }
        if(okHttpDecryptResponseByPublicKey()){
            responseString = RsaEncryptUtil.decryptByPublicKey(responseString);
        }
        JSONObject oMainJSONObject = new JSONObject(responseString);
        // optInt and optString do not throw for missing keys. A response without code yields 0,
        // which matches neither the success code nor the invalid-key code.
        responseCode = oMainJSONObject.optInt(keyCode);
        responseMessage = oMainJSONObject.optString(keyMessage);
        // Only a JSON object under data is passed on alone. For example,
        // {"code":100,"data":{"id":1}} passes {"id":1}, while an array, a string or a missing data
        // value passes the whole envelope.
        if (!oMainJSONObject.isNull(keyData)) {
            JSONObject oDataJSONObject = null;
            try {
                oDataJSONObject = oMainJSONObject.optJSONObject(keyData);
                if (oDataJSONObject != null) {
                    return onParserData(oDataJSONObject);
                } else {
                    return onParserData(oMainJSONObject);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return onParserData(oMainJSONObject);
            }
        } else {
            return onParserData(oMainJSONObject);
        }
    }

    /**
     * 请求成功
     */
    public abstract void onRequestSuccess( Object object);

    /**
     * 请求处理code值，如果已经特殊处理currentProcessStatusCode，则return true
     *
     * @param code
     * @param msg
     * @return
     */
    public abstract boolean onHandleCode(int code, String msg, Object object);

    /**
     * 请求取消
     */
    public abstract void onRequestCancel();

    /**
     * 请求失败，如果已经特殊处理errorMessage，则return true
     *
     * @param errorMessage
     * @return
     */
    public abstract boolean onRequestFailed(String errorMessage);

    /**
     * 收到正常数据包，并且处理成功
     */
    public void finishTask( Object object) throws Exception {
        // This check comes before the subclass hook, so an invalid-key response never reaches
        // onHandleCode or onRequestSuccess while encryption is on.
        if (mEncryptType != ENCRYPT_TYPE_NONE && responseCode == CODE_INVALID_PUBLIC_KEY) {
            onPublicKeyInvalid();
            return;
        }
        // Subclasses get the first look at every code. Returning true stops both the success
        // callback and the default toast.
        if (this.onHandleCode(responseCode, responseMessage,object)) {
            return;
        }
        if (this.responseCode == keyCodeSuccess) {
            onRequestSuccess(object);
        } else {
            Tools.showToast(responseMessage, false);
        }
    }

    /**
     * 取消Task
     */
    private void cancelTask() {
        this.onRequestCancel();
    }

    /**
     * 处理请求失败的异常
     *
     * @param e
     */
    public void failedTask(Exception e) {
        // This local responseCode shadows the field. It stays -1 except for NetworkException codes
        // 4 and 5, which carry the remote error code.
        String errorMessage = "";
        int responseCode = -1;
        if (e instanceof NetworkException) {
            NetworkException networkException = (NetworkException) e;
            // Each known error code selects a string resource. Code 2 returns at once, with no
            // listener call and no toast. An unlisted code falls through with an empty message.
            switch (networkException.getErrorCode()) {
                case 1:
                    errorMessage = Tools.getString(R.string.error_no_network);
                    break;
                case 4:
                    responseCode = networkException.getRemoteErrorCode();
                    errorMessage = Tools.getString(R.string.error_network) + "(" + e.getMessage() + ")";
                    break;
                case 3:
                    errorMessage = Tools.getString(R.string.error_timeout);
                    break;
                case 5:
                    responseCode = networkException.getRemoteErrorCode();
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        errorMessage = Tools.getString(R.string.error_unknownetwork) + "\n(" + e.getMessage() + ")";
                    } else {
                        errorMessage = Tools.getString(R.string.error_unknownetwork);
                    }
                    break;
                case 6:
                    errorMessage = Tools.getString(R.string.error_unknowhost);
                    break;
                case 2:
                    // 请求已取消
                    return;
            }
        } else if (e instanceof SdcardException) {
            SdcardException sdcardException = (SdcardException) e;
            if (sdcardException.getErrorCode() == 1) {
                errorMessage = Tools.getString(R.string.error_write_sdcard);
            } else if (sdcardException.getErrorCode() == 3) {
                errorMessage = Tools.getString(R.string.error_sdcard_full);
            } else {
                errorMessage = Tools.getString(R.string.error_sdcard_other);
            }
        } else if (e instanceof JSONException) {
            errorMessage = Tools.getString(R.string.error_parser);
        } else {
            e.printStackTrace();
            errorMessage = Tools.getString(R.string.error_unknown);
        }
        if (responseCodeListener != null) {
            // When no remote code was found, the field from the last parsed response is reported
            // instead. That is -1 if nothing was parsed yet.
            responseCodeListener.onRequestFailed(responseCode == -1 ? this.responseCode : responseCode);
        }
        // The subclass can handle the message itself by returning true. Otherwise a toast shows
        // it.
        if (this.onRequestFailed(errorMessage)) {
            return;
        }
        Tools.showToast(errorMessage, true);
    }

    /**
     * Empty hook. It runs when advanced mode has no RSA key, or when a response carries the
     * invalid-key code while encryption is on.
     */
    protected void onPublicKeyInvalid() {
    }

    /**
     * 获取HTTP Headers
     * @return
     */
    protected Map<String, List<String>> getResponseHeaders() {
        // Returns only headers captured from a ConnectionRequest Response. It is null until such a
        // response arrives, and the OkHttp path does not fill it.
        return mResponseHeaders;
    }

    /**
     * 子类继承：解析数据(dataJSONObject为包含在data节点内的数据，如果该数据没有节点包含子节点，则为mainJSONObject)
     *
     * @param dataJSONObject
     * @return
     * @throws Exception
     */
    public abstract Object onParserData(JSONObject dataJSONObject) throws Exception;

}
