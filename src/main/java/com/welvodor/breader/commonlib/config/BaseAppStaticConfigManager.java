/*
 * Shared helpers for the per-module static-config managers. These read a config file from storage
 * as UTF-8 text, take the file name from a URL, supply an IO executor and log parse errors.
 * ReadFileTask reads a bundled asset on a background thread. It parses the asset into an
 * AppStaticConfigInfo and hands the result, null on any failure, to a callback on the main thread.
 */
package com.welvodor.breader.commonlib.config;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.thread.ThreadPoolUtils;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.concurrent.Executor;

/**
 * 静态配置读取基类（抽象类）
 */
public abstract class BaseAppStaticConfigManager {

    protected static final String DEFAULT_ENCODING = "utf-8";
    /**
     * Version assumed when no local config version is known.
     */
    protected static final int DEFAULT_LOCAL_VERSION = 0;
    /**
     * Server version assumed when the server version cannot be obtained.
     */
    protected static final int DEFAULT_ERROR_SERVER_VERSION = 0;

    /**
     * 读取文件
     */
    public String readJsonFile(String fileName) {
        // Returns null for an empty name, for a missing file or after an IOException. Otherwise it
        // returns the whole content.
        if (!TextUtils.isEmpty(fileName)) {
            Reader reader = null;
            FileReader fileReader = null;
            try {
                File file = new File(fileName);
                if (file.exists()) {
                    fileReader = new FileReader(file);
                    reader = new InputStreamReader(new FileInputStream(file), DEFAULT_ENCODING);
                    int ch = 0;
                    StringBuffer sb = new StringBuffer();
                    // Reads one char at a time through the UTF-8 InputStreamReader, so the text is
                    // decoded as UTF-8 and not with the platform default.
                    while ((ch = reader.read()) != -1) {
                        sb.append((char) ch);
                    }
                    return sb.toString();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Each reader is closed in its own try, so a failed close of one still lets the
                // other close.
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取文件名
     */
    public String getFileName(String url) {
        if (!TextUtils.isEmpty(url)) {
           // Takes everything after the last slash, so "a/b/conf.json" gives "conf.json". A string
           // with no slash gives lastIndexOf -1 + 1 = 0 and is returned whole.
           return url.substring(url.lastIndexOf("/") + 1);
        }
        return null;
    }

    protected Executor getDownloadThreadPoolExecutor() {
        return ThreadPoolUtils.getInstance().getIOExecuter();
    }

    /**
     * 文件解析错误统计
     */
    protected void fileErrorEvent(String fileName) {
        // Analytics event that records which file failed to parse.
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "APP_STATIC_CONFIG_PARSE_FILE_ERROR", "fileName", fileName);
    }


    /**
     * 读取本地JSON文件成功回调接口
     */
    protected interface OnReadSuccessCallback {
        /**
         * Called with null when the asset is missing, empty or unreadable.
         */
        void onReadSuccess(AppStaticConfigInfo appStaticConfigInfo);
    }

    /**
     * 异步读取本地配置文件
     */
    protected static class ReadFileTask extends AsyncTask<String, Void, AppStaticConfigInfo> {
        private static final String DEFAULT_ENCODING = "UTF-8";
        private final OnReadSuccessCallback onReadSuccessCallback;

        public ReadFileTask(OnReadSuccessCallback onReadSuccessCallback) {
            this.onReadSuccessCallback = onReadSuccessCallback;
        }

        @Override
        protected AppStaticConfigInfo doInBackground(String... strings) {
            if (strings == null) {
                return null;
            }
            if (strings[0] == null) {
                return null;
            }
            String fileName = strings[0];
            InputStreamReader inputReader = null;
            BufferedReader bufReader = null;
            try {
                inputReader = new InputStreamReader(ApplicationData.globalContext.getAssets().open(fileName), DEFAULT_ENCODING);
                bufReader = new BufferedReader(inputReader);
                StringBuilder stringBuilder = new StringBuilder();
                String line = null;
                // readLine drops line breaks, so the lines are joined with no separator; JSON
                // parsing does not depend on them.
                while ((line = bufReader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                String result = stringBuilder.toString();
                // An empty asset returns null without trying Gson.
                if (TextUtils.isEmpty(result)) {
                    return null;
                }
                return ToolsGsonCommon.GsonToBean(result, AppStaticConfigInfo.class);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bufReader != null) {
                    try {
                        bufReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (inputReader != null) {
                    try {
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reached only after an IOException was caught.
            return null;
        }

        @Override
        protected void onPostExecute(AppStaticConfigInfo appStaticConfigInfo) {
            // onPostExecute runs on the main thread, so the callback can update state there. It is
            // called even when the result is null.
            super.onPostExecute(appStaticConfigInfo);
            if (onReadSuccessCallback != null) {
                onReadSuccessCallback.onReadSuccess(appStaticConfigInfo);
            }
        }
    }

}
