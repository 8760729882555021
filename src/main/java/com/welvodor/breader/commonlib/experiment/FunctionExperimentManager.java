/*
 * Keeps on/off switches for a fixed set of experiment ids in one process-wide map, each starting
 * as false. initExperimentSwitch loads the stored values from the Room database on the IO
 * executor. loadExperimentServer sends every known id to the server, writes the returned values
 * into the map and then stores them back in the database. A switch is on only when its config
 * value is the string "1". Readers call getExperimentSwitch, which returns the defaults until a
 * load has updated the map, and failures are sent as analytics events instead of being thrown.
 */
package com.welvodor.breader.commonlib.experiment;

import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.thread.ThreadPoolUtils;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.ExpEntity;
import com.welvodor.breader.commonlib.request.BKNewExpRequest;
import com.welvodor.breader.commonlib.room.AppDatabaseManager;
import com.welvodor.breader.commonlib.room.FunctionExperimentEntity;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 实验 单例
 */
public class FunctionExperimentManager {

    //实验id
    public static final String CHAPTER_END_PUSH_BOOK = "96";//末页推推荐书
    public static final String ONLINE_RETAILERS_AD_ANIMATION = "132";//弹窗动画
    public static final String INTERSTITIAL_AD = "247";//任务的插屏广告

    /**
     * The map is written from the IO thread and the request callback while other code reads it, so
     * it must stay concurrent. Its keys also decide which ids are queried and requested, and
     * server replies can add keys beyond the three constants.
     */
    public ConcurrentMap<String, Boolean> functionMap = null;
    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile FunctionExperimentManager instance = null;

    /**
     * Seeding every id with false makes getExpAllId request it and makes getExperimentSwitch
     * answer false before any load finishes.
     */
    private FunctionExperimentManager() {
        functionMap = new ConcurrentHashMap<>();
        functionMap.put(CHAPTER_END_PUSH_BOOK, false);
        functionMap.put(ONLINE_RETAILERS_AD_ANIMATION, false);
        functionMap.put(INTERSTITIAL_AD, false);
    }

    public static FunctionExperimentManager getInstance() {
        if (instance == null) {
            synchronized (FunctionExperimentManager.class) {
                if (instance == null) {
                    instance = new FunctionExperimentManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化所有实验开关,缓存
     */
    public void initExperimentSwitch() {
        ThreadPoolUtils.getInstance().getIOExecuter().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The query is keyed by the map's current keys, copied into a list, so only
                    // ids the map already knows are read from the database.
                    List<FunctionExperimentEntity> lists = AppDatabaseManager.getInstance().getAppDatabase().functionExperimentDao().queryNewFunctionExps(Collections.list(Collections.enumeration(functionMap.keySet())));
                    for (FunctionExperimentEntity entity : lists) {
                        if (entity != null && !TextUtils.isEmpty(entity.experimentId)) {
                            // Any value other than "1", including null, turns the switch off; rows
                            // with a null or empty id are skipped.
                            functionMap.put(entity.experimentId, "1".equals(entity.configValue));
                        }
                    }
                } catch (Exception e) {
                    // On a database error the map keeps its previous values and only an analytics
                    // event records the failure.
                    Map<String, String> params = new HashMap<>();
                    params.put("methodName", "getExpInoFromRoom");
                    params.put("errorMsg", e.getMessage());
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "EXPERIMENT_EXCEPTION", params);
                }
            }
        });
    }

    public boolean getExperimentSwitch(String experimentId) {
        boolean result = false;
        // Unknown ids give false; ConcurrentHashMap holds no null values, so unboxing a found
        // entry cannot fail.
        if (functionMap != null && functionMap.containsKey(experimentId)) {
            result = functionMap.get(experimentId);
        }
        return result;
    }

    private void insert(final List<FunctionExperimentEntity> userExps) {
        try {
            // A null or empty list returns at once without touching the database.
            if (userExps == null || userExps.size() == 0) {
                return;
            }

            // The write runs on the IO executor, so insert returns before the rows are stored and
            // errors inside the task are reported from that thread.
            ThreadPoolUtils.getInstance().getIOExecuter().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        AppDatabaseManager.getInstance().getAppDatabase().functionExperimentDao().insertFunctionAllExps(userExps);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Map<String, String> params = new HashMap<>();
                        params.put("methodName", "getExpInoFromServer");
                        params.put("errorMsg", "insert:  " + e.getMessage());
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "EXPERIMENT_EXCEPTION", params);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Map<String, String> params = new HashMap<>();
            params.put("methodName", "getExpInoFromServer");
            params.put("errorMsg", "insert: " + e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "EXPERIMENT_EXCEPTION", params);
        }
    }

    /**
     * Joins all non-empty keys with commas, for example keys 96, 132 and 247 give "96,132,247" in
     * whatever order the map iterates; an empty map gives "".
     */
    public String getExpAllId() {
        if (functionMap == null) return "";
        StringBuilder sbExpId = new StringBuilder();
        for (String key : functionMap.keySet()) {

            if (key == null || TextUtils.isEmpty(key)) {
                continue;
            }
            // A comma goes in only once the builder already holds an id, so the result has no
            // leading or trailing comma.
            if (!TextUtils.isEmpty(sbExpId)) {
                sbExpId.append(",");
            }
            sbExpId.append(key);
        }
        return sbExpId.toString();
    }

    /**
     * 请求服务器获取实验信息。
     */
    public void loadExperimentServer() {
        try {
            // Computed once and captured so the failure callback reports exactly the ids that were
            // sent.
            final String allExpIds = getExpAllId();
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "REQUEST_EXPERIMENT_FROM_SERVER", "experimentId", allExpIds);
            new BKNewExpRequest(allExpIds, new RequestListener() {
                @Override
                public void success(Object entity) {
                    // A reply that is not an ExpEntity, or has no policy list, changes nothing and
                    // sends no event.
                    if (entity instanceof ExpEntity) {
                        ExpEntity expEntity = (ExpEntity) entity;
                        if (expEntity.getExperimentPolicy() != null) {
                            List<FunctionExperimentEntity> resultList = expEntity.getExperimentPolicy();
                            List<FunctionExperimentEntity> userExps = new ArrayList<>();
                            for (FunctionExperimentEntity userExp : resultList) {
                                if (userExp != null && !TextUtils.isEmpty(userExp.experimentId)) {
                                    // The map is updated before the database write is queued, so
                                    // switches take effect in memory at once even if storing
                                    // fails.
                                    functionMap.put(userExp.experimentId, "1".equals(userExp.configValue));
                                    userExps.add(userExp);
                                }
                            }

                            insert(userExps);
                        }
                    }
                }

                @Override
                public void fail(String msg) {
                    Map<String, String> errorParams = new HashMap<>();
                    errorParams.put("errorMsg", msg);
                    errorParams.put("expId", allExpIds);
                    // unionInfo joins ids and message with "_", for example "96,132_timeout" for
                    // ids "96,132" and message "timeout".
                    errorParams.put("unionInfo", allExpIds + "_" + msg);
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "EXPERIMENT_RESULT", errorParams);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Map<String, String> params = new HashMap<>();
            params.put("methodName", "getExpInoFromServer");
            params.put("errorMsg", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "EXPERIMENT_EXCEPTION", params);
        }
    }

}
