/*
 * Wraps one shared OkHttp client behind a lazily created singleton and offers async GET and POST
 * calls, blocking POST, and three blocking file downloads. Every request method builds its own
 * Request from optional header maps and runs it on mOkHttpClient, which initOkHttpClient builds;
 * setReadTimeOut replaces it, so later calls from any caller see the new timeout. Async results go
 * to a NetCall on OkHttp's worker threads, and getMainHandler lets callers move work back to the
 * UI thread. The downloads run on the calling thread and report through listeners, analytics
 * events and NetworkException or SdcardException codes.
 */
package com.welvodor.breader.commonlib.http.okhttp;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.exception.NetworkException;
import com.melrevia.common.exception.SdcardException;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsFile;
import com.getui.gtc.base.http.Util;
import com.google.gson.JsonObject;
import com.welvodor.breader.commonlib.config.CommonStaticConfigManager;
import com.welvodor.breader.commonlib.http.listener.ChapterFileDownloadListener;
import com.welvodor.breader.commonlib.http.listener.DownloadListener;
import com.welvodor.breader.commonlib.http.listener.StaticConfigDownloadListener;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ChapterErrorEvent;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Okhttp请求操作类
 * Okhttp网络操作类
 */

public class BKOkHttpClient {
    /**
     * Volatile so the unlocked null check in getInstance sees a fully built instance published by
     * another thread.
     */
    private static volatile BKOkHttpClient mInstance = null;
    private OkHttpClient mOkHttpClient;
    /**
     * Zero-length array used only as the monitor for creating the singleton.
     */
    public static final byte[] LOCKER = new byte[0];
    /**
     * Timeouts are in milliseconds (20 s connect, 35 s read, 20 s write); they are read only when
     * initOkHttpClient runs, so changing them affects only clients built afterwards.
     */
    public static long CONNECT_TIMEOUT = 20 * 1000l;
    public static long READ_TIMEOUT = 35 * 1000l;
    public static long WRITE_TIMEOUT = 20 * 1000l;
    /**
     * Set by setReadTimeOut; getInstance then rebuilds the client with READ_TIMEOUT only when the
     * instance appeared between its two null checks.
     */
    public boolean isChange = false;


    /**
     * Bound to the application's main looper; the constructor already fills it, so the lazy branch
     * below is a fallback.
     */
    private Handler mainHandler;

    /**
     * 产生handler 在主线程操作
     *
     * @return Handler
     */
    public Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(ApplicationData.globalContext.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * 获取BKOkHttpClient的单例
     *
     * @return mInstance
     */
    public static BKOkHttpClient getInstance() {
        // Double-checked locking: the outer check avoids taking the lock once the instance exists,
        // and the inner check stops two threads that both saw null from creating two instances.
        if (mInstance == null) {
            synchronized (LOCKER) {
                if (mInstance == null) {
                    mInstance = new BKOkHttpClient();
                } else if (mInstance.isChange) {
                    mInstance.initOkHttpClient(READ_TIMEOUT);
                }
            }
        }
        return mInstance;
    }

    /**
     * 默认初始化okhttpclient
     */
    private BKOkHttpClient() {
        // Needs ApplicationData.globalContext to be set before the first getInstance call, both
        // for the handler and for the optional DNS resolver.
        initOkHttpClient(READ_TIMEOUT);
        mainHandler = new Handler(ApplicationData.globalContext.getMainLooper());
    }

    /**
     * 初始化 okhttp
     *
     * @param readTimeout 最大的读超时限制参数
     */
    private void initOkHttpClient(long readTimeout) {
        // 设置读取超时时间
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(new RequestInterceptor())
                .protocols(Util.immutableList(Protocol.HTTP_2, Protocol.HTTP_1_1));
        // The DNS resolver is chosen once per build, so turning the config switch on later has no
        // effect until the client is rebuilt.
        if (CommonStaticConfigManager.getInstance().isCheckOkHttpDnsSwitch()) {
            builder.dns(new AliDns(ApplicationData.globalContext));
        }

        // Replaces the client used by every method here; calls already created keep the client
        // they were made with.
        mOkHttpClient = builder.build();
    }

    /**
     * okhttp网络操作中可以加入log 输出，方便开发
     *
     * @param TAG
     * @return okhttp3.logging.HttpLoggingInterceptor
     */
    public HttpLoggingInterceptor getLog(final String TAG) {
        // The interceptor is only returned, not added to mOkHttpClient, so callers must attach it
        // to a builder themselves.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        try {
                            Log.d(TAG, message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        // BODY level logs request and response lines, headers and full bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    /**
     * 设置请求时间
     *
     * @param timeOut
     */
    public BKOkHttpClient setReadTimeOut(Long timeOut) {
        // A null Long fails on unboxing in the next call. Returns this so a call can be chained,
        // e.g. getInstance().setReadTimeOut(60000L).postData(url, body, null).
        isChange = true;
        initOkHttpClient(timeOut);
        return this;
    }

    /**
     * 网络请求的URL，get上携带的参数String字符串
     *
     * @param strUrl
     * @param bodyParams 业务参数
     * @param header     请求header
     * @param netCall
     */
    public void getDataAsyn(final String strUrl, Map<String, String> bodyParams, Map<String, String> header, final NetCall netCall) {
        // Headers are added rather than set, so duplicate names in other code paths would be sent
        // twice; a map still holds each key once.
        Request.Builder requestBuilder = new Request.Builder();
        if (header != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        String strParams = "";
        try{
            //拼接业务参数
            if (bodyParams != null && bodyParams.size() > 0) {
                // Values are URL-encoded as UTF-8 but keys are appended as they are; a null value
                // still emits "key=". For {a: "x y"} the result is "a=x+y&", trailing separator
                // included.
                StringBuilder stringBuffer = new StringBuilder();
                for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
                    stringBuffer.append(entry.getKey()).append("=");
                    String value = entry.getValue();
                    if (value != null){
                        stringBuffer.append(URLEncoder.encode(value, "UTF-8")).append("&");
                    }else{
                        stringBuffer.append("&");
                    }
                }
                strParams = stringBuffer.toString();
            }
        }catch (Exception e){
            // An encoding failure is only printed, leaving strParams empty so the request goes out
            // with no query string.
            e.printStackTrace();
        }

        String urlConnection = strUrl;
        // The query is appended only when at least one parameter was built; an empty or null map
        // sends the bare URL.
        if (strParams != null && strParams.length() > 0){
            urlConnection += "?" + strParams;
        }
        Request request = requestBuilder.get().url(urlConnection).build();
        /**
         * enqueue是异步请求
         */
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call arg0, final IOException arg1) {
                // Runs on an OkHttp worker thread; use getMainHandler to touch UI from here.
                netCall.failed(arg0, arg1);
            }

            @Override
            public void onResponse(final Call arg0, final Response arg1) {
                try {
                    // Exceptions thrown by success are printed and dropped, so a failing handler
                    // never reaches failed.
                    netCall.success(arg0, arg1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 下载文件方法，从currentLength处续写到目标文件
     */
    public void doDownloadFile(String url, Map<String, String> header, String targetFilePath, long currentLength, DownloadListener downloadListener) throws NetworkException, SdcardException {
        // Blocking call: execute runs on the calling thread, so this must not run on the main
        // thread.
        Request.Builder requestBuilder = new Request.Builder();
        if (header != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                String key = entry.getKey();
                requestBuilder.addHeader(key, entry.getValue());
            }
        }
        Request request = requestBuilder.get().url(url).build();
        Call call = mOkHttpClient.newCall(request);
        BufferedInputStream inputStream = null;
        RandomAccessFile randomAccessFile = null;
        try {
            Response response = call.execute();
            // A non-2xx status closes the response and raises NetworkException carrying the status
            // code as text with code 4.
            if (!response.isSuccessful()) {
                response.close();
                throw new NetworkException(String.valueOf(response.code()), 4);
            }
            // A missing body returns quietly, writing nothing and throwing nothing.
            if (response.isSuccessful() && response.body() != null) {
                long bodyMax = response.body().contentLength();
                inputStream = new BufferedInputStream(response.body().byteStream());
                File targetfile = new File(targetFilePath);
                try {
                    File parentFile = targetfile.getParentFile();
                    // Parent folders are created first so createNewFile does not fail on a missing
                    // directory.
                    if (parentFile != null && !parentFile.isDirectory()) {
                        parentFile.mkdirs();
                    }
                    if (!targetfile.exists()) {
                        targetfile.createNewFile();
                    }
                    randomAccessFile = new RandomAccessFile(targetfile, "rw");
                    // Writing resumes at currentLength; any bytes already in the file past the new
                    // data are left untouched.
                    randomAccessFile.seek(currentLength);

                } catch (IOException e) {
                    // Any failure preparing the file maps to SdcardException code 1.
                    throw new SdcardException(1);
                }
                byte[] buffer = new byte[1024 * 5];
                long total = 0;
                int len = 0;
                //没有存储空间的情况下截断流
                if (Tools.getSdcardFreeSize(Tools.getRootPath()) <= 1024 * 5) {
                    throw new SdcardException(3);
                }
                // total counts only this response. Progress reports currentLength + total against
                // bodyMax, the length of this response alone. Resuming at 1000 with bodyMax 4000
                // ends at (4000, 5000). With an unknown length (-1) the loop reads until the stream ends.
                while ((bodyMax < 0 || total < bodyMax) && (len = inputStream.read(buffer, 0, 1024 * 5)) != -1) {
                    randomAccessFile.write(buffer, 0, len);
                    total += len;

                    if (downloadListener != null) {
                        downloadListener.uploadProgress(bodyMax, currentLength + total);
                    }
                }
            }
        } catch (SdcardException sdcardException) {
            // Rethrown unchanged so storage errors keep their own type and code instead of
            // becoming network errors below.
            throw sdcardException;
        } catch (UnknownHostException un) {
            // An unresolvable host maps to code 6; other failures use code 5 with the original
            // message.
            throw new NetworkException(6);
        } catch (Exception e) {
            throw new NetworkException(e.getMessage(), 5);
        } finally {
            try {
                // Both streams are closed in one try, so if closing the file throws, the input
                // stream is left open.
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Downloads one chapter into targetFilePath, overwriting any old file, then verifies its
     * 4-byte header through checkFile; blocking, so call off the main thread.
     */
    public void downloadBookChapterFile(String url, Map<String, String> header, String targetFilePath, ChapterFileDownloadListener fileDownloadListener) throws NetworkException, SdcardException {
        Request.Builder requestBuilder = new Request.Builder();
        if (header != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Request request = requestBuilder.get().url(url).build();
        Call call = mOkHttpClient.newCall(request);
        BufferedInputStream inputStream = null;
        OutputStream fileOutputStream = null;
        try {
            Response response = call.execute();
            // Kept as a long so it can be added to the diagnostics JSON below.
            long statusCode = response.code();
            if (!response.isSuccessful()) {
                throw new NetworkException(String.valueOf(statusCode), 4);
            }
            if (response.body() != null) {
                long contentLength = response.body().contentLength();
                inputStream = new BufferedInputStream(response.body().byteStream());
                File targetfile = new File(targetFilePath);
                if (!targetfile.getParentFile().exists()) {
                    targetfile.getParentFile().mkdirs();
                }

                // FileOutputStream truncates an existing file, so each download replaces the whole
                // chapter.
                fileOutputStream = new FileOutputStream(targetfile);
                int len;
                byte[] bufferTemp = new byte[1024 * 5];
                // Fails only when the main storage root has 5120 bytes or less and isFreeSize also
                // rejects the app files directory; the analytics event records the path with both
                // free sizes appended.
                if (Tools.getSdcardFreeSize(Tools.getRootPath()) <= 1024 * 5 && !isFreeSize(bufferTemp)) {
                    Map<String,String> param = new HashMap<>();
                    param.put("path2",targetFilePath + Tools.getSdcardFreeSize(Tools.getRootPath())+"_"+Tools.getSdcardFreeSize(ApplicationData.globalContext.getFilesDir().getPath()));
                    BKMobclickAgent.onEvent(ApplicationData.globalContext,"BOOK_FILE_DOWNLOAD_FAIL", param);
                    throw new SdcardException(3);
                }
                while ((len = inputStream.read(bufferTemp)) != -1) {
                    fileOutputStream.write(bufferTemp, 0, len);
                }
                fileOutputStream.flush();
                // Runs after flush so the header bytes are on disk when checkFile reopens the
                // file; a bad header deletes it and throws.
                checkFile(url,targetFilePath);

                // A reported length under 10 bytes, or -1 when unknown, is passed to the listener
                // as JSON diagnostics but the download still counts as done.
                if (contentLength < 10) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("contentLength", contentLength);
                    jsonObject.addProperty("statusCode", statusCode);
                    jsonObject.addProperty("url", url);
                    jsonObject.addProperty("filePath", targetFilePath);
                    if (fileDownloadListener != null) {
                        fileDownloadListener.onFileContentLengthError(jsonObject.toString());
                    }
                }
            }
        } catch (SdcardException sdcardException) {
            // Each failure is logged to analytics with a prefix telling its kind: 1 storage, 2
            // unknown host, 3 anything else.
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "CHAPTER_FILE_CONTENTLENGTH_EXCEPTION", "message", "1:" + sdcardException.getMessage());
            throw sdcardException;
        } catch (UnknownHostException un) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "CHAPTER_FILE_CONTENTLENGTH_EXCEPTION", "message", "2:" + un.getMessage());
            throw new NetworkException(6);
        } catch (Exception e) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "CHAPTER_FILE_CONTENTLENGTH_EXCEPTION", "message", "3:" + e.getMessage());
            throw new NetworkException(e.getMessage(), 5);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                // Errors while closing are reported to analytics and then swallowed, so they never
                // hide the outcome of the try block.
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "CHAPTER_FILE_CONTENTLENGTH_EXCEPTION", "message", "3" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * True only when the chapter-path config switch is on and the app files directory has more
     * free bytes than one buffer (5120).
     */
    private boolean isFreeSize(byte[] bufferTemp) {
        return CommonStaticConfigManager.getInstance().isDownloadChapterPathSwitch() &&
                Tools.getSdcardFreeSize(ApplicationData.globalContext.getFilesDir().getPath()) > bufferTemp.length;
    }

    /**
     * 校验文件头的magic code，不匹配时上报、删除文件并抛出异常
     *
     * @param filePath
     * @param url
     */
    private void checkFile(String url,String filePath) throws IOException, NetworkException {
        // Callers must have closed or flushed their writer first, since this reopens the file by
        // path.
        FileInputStream fileInputStream = null;
        ByteArrayOutputStream baos = null;
        String content = "";
        String magic = "";
        try {
            fileInputStream = new FileInputStream(filePath);
            byte[] res = new byte[4];
            // Reads the first 4 bytes and decodes them as UTF-8; a shorter file leaves the rest of
            // the array as zeros, so the compare fails.
            fileInputStream.read(res, 0, 4);
            magic = new String(res, "utf-8");
            // Only files starting with the literal tag "lwby" are accepted; all others are
            // reported, deleted and rejected.
            boolean magic_flag = "lwby".equals(magic);

            if (!magic_flag) {
                try {
                    // Reads the rest of the file after the header so the report can include the
                    // start of the unexpected content.
                    baos = new ByteArrayOutputStream();
                    byte[] temp = new byte[1024];
                    int size = 0;
                    while ((size = fileInputStream.read(temp)) > 0) {
                        baos.write(temp, 0, size);
                    }
                    baos.flush();
                    content = baos.toString();
                    Map<String, String> param = new HashMap();
                    param.put("chapterPath", filePath);
                    // Content longer than 100 characters is cut to its first 99 before it goes
                    // into the report.
                    param.put("err_msg_details", url + "_" + magic + (content.length() > 100 ? (content.substring(0, 99)) : content)+ "_" + filePath);
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_FILE_MAGIC_CODE_ERROR", param);
                } catch (Exception e) {
                    e.printStackTrace();
                    Map<String, String> param = new HashMap();
                    param.put("err_msg_details", url + "_" + e.getMessage());
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_FILE_MAGIC_CODE_ERROR", param);
                }
                ChapterErrorEvent.trackChapterErrorEvent("", 0, magic + "_" + filePath, "err_render_error", "error_10007", url);
                // The file is deleted before throwing so a later read never finds the rejected
                // data; the magic text becomes the exception message.
                ToolsFile.deleteFile(filePath);
                throw new NetworkException(magic, 5);
            }
        } finally {
            // Close failures here propagate as IOException, which downloadBookChapterFile turns
            // into a network error.
            if (fileInputStream != null) {
                fileInputStream.close();
            }
            if (baos != null) {
                baos.close();
            }
        }
    }

    /**
     * 下载静态文件
     * @param url
     * @param targetFilePath
     * @param downloadListener
     */
    public void downloadAppStaticFile(String url, String targetFilePath, StaticConfigDownloadListener downloadListener) {
        // No custom headers are sent; the request carries only what the interceptor adds.
        Request request = new Request.Builder().get().url(url).build();
        Call call = mOkHttpClient.newCall(request);
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        try {
            Response response = call.execute();
            long statusCode = response.code();
            if (!response.isSuccessful()) {
                // Any failure, including this non-success status, lands in the catch below and
                // calls downloadFail; nothing is thrown to the caller.
                throw new NetworkException(String.valueOf(statusCode), 4);
            }
            if (response.body() != null) {
                bis = new BufferedInputStream(response.body().byteStream());
                File targetfile = new File(targetFilePath);
                if (!targetfile.getParentFile().exists()) {
                    targetfile.getParentFile().mkdirs();
                }
                fos = new FileOutputStream(targetfile);
                byte[] buffer = new byte[1024 * 5];
                int c;
                while ((c = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, c);
                }
                // Success is reported only when a body was present and fully written; a missing
                // body calls neither listener method.
                if (downloadListener != null) {
                    downloadListener.downloadSuccess();
                }
            }
        } catch (Exception e) {
            // A partly written file is left on disk after a failure.
            e.printStackTrace();
            if (downloadListener != null) {
                downloadListener.downloadFail();
            }
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 多数指提交数据: 如登录
     * 对应HTTP的POST
     *
     * @param strUrl
     * @param bodyParams
     * @param headers
     * @param netCall
     */
    public void postDataAsyn(final String strUrl, final Map<String, String> bodyParams, Map<String, String> headers, final NetCall netCall) {
        // Null keys and empty keys are dropped and null values sent as empty strings; see
        // setRequestBody.
        RequestBody requestBody = setRequestBody(bodyParams);

        Request.Builder requestBuilder = new Request.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Request request = requestBuilder.post(requestBody).url(strUrl).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call arg0, final IOException arg1) {
                // As in getDataAsyn, both callbacks run on OkHttp worker threads and errors thrown
                // by success are swallowed.
                netCall.failed(arg0, arg1);
            }

            @Override
            public void onResponse(final Call arg0, final Response arg1) {
                try {
                    netCall.success(arg0, arg1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void postDataAsynJson(final String strUrl, final String params, Map<String, String> headers, final NetCall netCall) {
        // The string is sent as given; the caller must pass valid JSON.
        RequestBody requestBody = setRequestBodyJson(params);

        Request.Builder requestBuilder = new Request.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Request request = requestBuilder.post(requestBody).url(strUrl).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call arg0, final IOException arg1) {
                netCall.failed(arg0, arg1);
            }

            @Override
            public void onResponse(final Call arg0, final Response arg1) {
                try {
                    netCall.success(arg0, arg1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Blocks the calling thread and returns the body text only for a 2xx response with a body; any
     * other outcome, including an exception, returns null.
     */
    public String postData(final String strUrl, final String params, Map<String, String> headers) {
        String result = null;// 获取返回文本值
        // Sends the string as a plain-text UTF-8 body.
        RequestBody requestBody = setRequestBodyStr(params);

        Request.Builder requestBuilder = new Request.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Request request = requestBuilder.post(requestBody).url(strUrl).build();
        Call call = mOkHttpClient.newCall(request);
        try {
            Response response = call.execute();
            if (response.isSuccessful() && response.body() != null) {
                // string() reads and closes the body, so the response needs no separate close
                // here.
                result = response.body().string();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * form表单的处理
     * arg1  arg2 添加的参数：所有类型都用String类型就行，
     * 服务器会解析出来
     * <p>
     * okhttp3.RequestBody requestBody = new FormBody.Builder().add(“key”,"value").build();
     */
    private RequestBody setRequestBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            // FormBody URL-encodes each pair, e.g. {name: "a b"} is sent as name=a+b.
            for (String key : params.keySet()) {
                if (!TextUtils.isEmpty(key)) {
                    builder.add(key, params.get(key) == null ? "" : params.get(key));
                }
            }
        }

        return builder.build();
    }

    /**
     * 纯文本请求体，参数为null时返回null
     */
    private RequestBody setRequestBodyStr(String requestStr) {
        RequestBody requestBody = null;
        if (requestStr != null) {
            // FormBody.create is the static factory inherited from RequestBody and returns a plain
            // body, not a form.
            requestBody = FormBody.create(MediaType.parse("text/plain; charset=utf-8")
                    , requestStr);
        }

        return requestBody;
    }

    /**
     * json请求体，参数为null时返回null
     */
    private RequestBody setRequestBodyJson(String requestStr) {
        RequestBody requestBody = null;
        if (requestStr != null) {
            // The media type carries no charset; OkHttp encodes the string as UTF-8 in that case.
            requestBody = FormBody.create(MediaType.parse("application/json")
                    , requestStr);
        }

        return requestBody;
    }

    //request类型
    public static class METHOD {
        /**
         * Holds only the DELETE method name; no method in this class uses it.
         */
        public static final String DELETE = "DELETE";
    }

    /**
     * Callback contract for the async methods: failed gets the IOException from OkHttp, and
     * success may throw, which is printed and ignored.
     */
    public interface NetCall {
        void failed(Call call, Exception ex);

        void success(Call call, Response response) throws Exception;
    }
}
