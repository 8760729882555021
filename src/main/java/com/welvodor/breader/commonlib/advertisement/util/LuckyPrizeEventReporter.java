/*
 * Sends analytics events for the lucky red-packet screens, its ad tasks and its reward exchanges.
 * Every public static method builds a String-to-String map from its arguments and from values read
 * at call time, then hands it to BKMobclickAgent.onEvent with ApplicationData.globalContext under
 * a fixed event id. Those call-time values are the network state from NetworkConnectManager, the
 * deep link source from LuckyPrizeCommonUtils, the firstEnterAndFinish flag from the
 * LuckyPrizeSwitcher singleton, and a stored config version with the app version name. The class
 * keeps no state of its own, and its methods need no particular call order. Most methods wrap
 * their work in a try block whose catch sends a second event, naming the method and the exception
 * message. Besides reporting, luckyPrizeClickAdTaskSuccessEvent also clears the pending install
 * task held by ParallelTaskHelper.
 */
package com.welvodor.breader.commonlib.advertisement.util;

import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.advertisement.adhelper.ParallelTaskHelper;
import com.welvodor.breader.commonlib.advertisement.luckyPrize.common.LuckyPrizeCommonUtils;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeSwitcher;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.model.RedPacketInfoModel;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.NetworkConnectManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 幸运红包事件上报
 */
public class LuckyPrizeEventReporter {


    /**
     * 幸运红包点击加载更多事件上报
     * */
    public static void luckyPrizeLoadMoreEvent(List<CachedNativeAd> list, int loadMoreCount){
        // The try block catches failures while the map is built or the event is sent, so a bad
        // argument or a failing lookup does not throw into the load-more click handler.
        try{
            HashMap<String, String> map = new HashMap<>();
            // loadMoreCount is added before the branch so that both event ids below carry it.
            map.put("loadMoreCount", String.valueOf(loadMoreCount));
            // A null list and an empty list take the same path. For example, an empty list sends
            // LUCKY_PRIZE_NO_DATA_LOAD_MORE_ACTION, and a list of three ads sends
            // LUCKY_PRIZE_HAS_DATA_LOAD_MORE_ACTION. Only the event id differs between the
            // branches; the keys match.
            if(list == null || list.size() == 0){
                // The network state is sampled when the report is made, not when the load-more
                // request was started, so it can differ from the state that request saw.
                boolean isConnect = NetworkConnectManager.isNetWorkConnect();
                map.put("hasNet", isConnect ? "true" : "false");
                map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_NO_DATA_LOAD_MORE_ACTION", map);
            }else {
                boolean isConnect = NetworkConnectManager.isNetWorkConnect();
                map.put("hasNet", isConnect ? "true" : "false");
                map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_HAS_DATA_LOAD_MORE_ACTION", map);

            }
        }catch (Exception e){
            // The fallback prints the stack trace and then sends a separate exception event with
            // the method label and the message. Throwable.getMessage() may return null, so the
            // exception value can be null. Anything thrown by this second onEvent call is not
            // caught here and reaches the caller.
            e.printStackTrace();
            String methodName = "luckyPrizeLoadMoreEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }


    /**
     * 幸运红包点击加载更多事件上报
     * */
    public static void newLuckyPrizeLoadMoreEvent(List<CachedNativeAd> list, boolean opt2,int loadMoreCount){
        // Unlike the older load-more report, this one always uses a single event id and records
        // emptiness as a listEmpty field. Queries must therefore filter on that field rather than
        // on the event id.
        try{
            Map<String, String> map = new HashMap<>();
            // The network state is read once and stored as the strings "true" or "false", the same
            // encoding String.valueOf gives for the booleans added below.
            boolean isConnect = NetworkConnectManager.isNetWorkConnect();
            map.put("hasNet", isConnect ? "true" : "false");
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            map.put("loadMoreCount", String.valueOf(loadMoreCount)) ;
            map.put("opt2", String.valueOf(opt2));
            // A null list counts as empty. For example, passing null with opt2 true and count 2
            // yields listEmpty "true", opt2 "true" and loadMoreCount "2".
            if(list == null || list.isEmpty()){
                map.put("listEmpty", "true");
            }else{
                map.put("listEmpty", "false");
            }
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "NEW_LUCKY_PRIZE_LOAD_MORE_ACTION", map);
        }catch (Exception e){
            e.printStackTrace();
            String methodName = "luckyPrizeLoadMoreEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }


    /**
     * 幸运红包列表请求成功，上报服务器返回的幸运红包列表信息
     * */
    public static void luckyPrizeListSizeEvent(String perfix, int size){
        // This catch takes Throwable rather than Exception, so Errors thrown while reporting are
        // also turned into the exception event instead of propagating.
        try{
            Map<String, String> map = new HashMap<>();
            // perfix is stored verbatim under luckyPrizeType; a null value goes into the map as
            // null and is not replaced with a placeholder.
            map.put("luckyPrizeType", perfix);
            // size is not checked, so zero or a negative count is reported exactly as passed, for
            // example 0 becomes "0".
            map.put("listSize", String.valueOf(size));
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_LIST_SIZE", map);
        }catch (Throwable e){
            e.printStackTrace();
            String methodName = "luckyPrizeListSizeEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }

    }


    /**
     * 幸运红包底部有广告事件上报
     * */
    public static void newLuckyPrizeUseBottomAdEvent(int loadMoreCount){
        // The report records the network state and the current load-more count each time the
        // bottom ad is used; no list or deep link source is attached here.
        try{
            Map<String, String> map = new HashMap<>();
            boolean isConnect = NetworkConnectManager.isNetWorkConnect();
            map.put("hasNet", isConnect ? "true" : "false");
            map.put("loadMoreCount", String.valueOf(loadMoreCount));
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "NEW_LUCKY_PRIZE_USE_BOTTOM_AD", map);
        }catch (Throwable e){
            e.printStackTrace();
            String methodName = "luckyPrizeLoadMoreEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }

    }


    /**
     * 幸运红包应用安装事件上报
     * */
    public static void luckyPrizeAppInstallEvent(String pkgName){
        // Reports an install broadcast seen while the lucky red-packet flow is active, tagged with
        // the current deep link source.
        try{
            HashMap<String, String> map = new HashMap<>();
            // A null or empty package name is replaced by a readable placeholder, so the
            // packageName key is never missing or blank in this event.
            map.put("packageName", TextUtils.isEmpty(pkgName) ? "packageName is null" : pkgName);
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            BKMobclickAgent.onEvent(ApplicationData.globalContext,
                    "LUCKY_PRIZE_RECEIVE_APP_INSTALL_ACTION",
                    map);
        }catch (Exception e){
            e.printStackTrace();
            String methodName = "luckyPrizeAppInstallEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * 幸运红包 单个兑换免广告事件上报
     * */
    public static void luckyPrizeExchangeNoAdEvent(RedPacketInfoModel exchangeCoinModel){
        try{
            // The model is dereferenced without a null check. If it is null, the
            // NullPointerException is caught below, only the exception event is sent, and the
            // exchange event is skipped.
            int singleNoAdGet = exchangeCoinModel.getNoAdMinute();
            int singleGetCoin = exchangeCoinModel.getCoin();
            HashMap<String, String> map = new HashMap<>();
            // Both values are plain ints from the model; zero minutes or zero coins are reported
            // as "0" and not filtered out.
            map.put("singleNoAdGet", String.valueOf(singleNoAdGet));
            map.put("singleCoinGet", String.valueOf(singleGetCoin));
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            BKMobclickAgent.onEvent(ApplicationData.globalContext,
                    "LUCKY_PRIZE_SINGLE_EXCHANGE_NO_AD_ACTION",
                    map);

        }catch (Exception e){
            e.printStackTrace();
            String methodName = "luckyPrizeExchangeNoAdEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }

    }


    /**
     *  新版幸运红包单个兑换免广告事件上报
     * */
    public static void newLuckyPrizeExchangeNoAdEvent(RedPacketInfoModel exchangeCoinModel){
        try{
            // Same payload as the older single-exchange report, sent under the NEW_ prefixed event
            // id so the two versions can be counted apart. A null model is handled the same way,
            // through the catch below.
            int singleNoAdGet = exchangeCoinModel.getNoAdMinute();
            int singleGetCoin = exchangeCoinModel.getCoin();
            HashMap<String, String> map = new HashMap<>();
            map.put("singleNoAdGet", String.valueOf(singleNoAdGet));
            map.put("singleCoinGet", String.valueOf(singleGetCoin));
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            BKMobclickAgent.onEvent(ApplicationData.globalContext,
                    "NEW_LUCKY_PRIZE_SINGLE_EXCHANGE_NO_AD_ACTION",
                    map);

        }catch (Exception e){
            e.printStackTrace();
            String methodName = "luckyPrizeExchangeNoAdEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }

    }



    /**
     * 任务完成后结果返回通知服务器成功事件上报
     * */
    public static void luckyPrizeTaskCompleteSuccessEvent(
            int luckyPrizeFlag,
            boolean extraRewardFlag,
            boolean scrollRewardFlag,
            boolean newLuckyPrize,
            int multiples,
            String openSource,
            String appInstallPkgName){
        // Builds the success report sent after the server acknowledges a completed task. The flags
        // and counts are converted with String.valueOf, so for example multiples 2 becomes "2" and
        // newLuckyPrize true becomes "true".
        try{
            HashMap<String, String> map = new HashMap<>();
            // 应用来源
            map.put("open_source", openSource);
            // 通知服务器的结果
            map.put("luckyPrizeResult", String.valueOf(luckyPrizeFlag));
            // 是否为新版幸运红包
            map.put("newLuckyPrize", String.valueOf(newLuckyPrize));
            // 奖励倍数
            map.put("multiple", String.valueOf(multiples));
            // The extra-reward and scroll-reward keys are added only when their flags are true.
            // When a flag is false, the key is absent from the event rather than set to "false",
            // with fixed codes "15" and "14" as the values.
            if(extraRewardFlag){
                map.put("extraRewardType", "15");
            }
            if(scrollRewardFlag){
                map.put("scrollRewardType", "14");
            }
            // appInstall 包名
            if(!TextUtils.isEmpty(appInstallPkgName)){
                // A null or empty install package name leaves the packageName key out entirely.
                // This differs from luckyPrizeAppInstallEvent, which substitutes a placeholder.
                map.put("packageName", appInstallPkgName);
            }
            // The deep link source is fetched last, after every argument-derived key, so a failure
            // in that lookup loses the whole success event and is reported through the catch
            // instead.
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            BKMobclickAgent.onEvent(ApplicationData.globalContext,
                    "RED_PACKET_TASK_RESPONSE_SUCC_V2",
                    map);
        }catch (Exception e){
            e.printStackTrace();
            String methodName = "luckyPrizeTaskCompleteSuccessEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);

        }
    }

    /**
     * 任务完成后结果返回通知服务器失败事件上报
     * */
    public static void luckyPrizeTaskCompleteFailEvent(int errorCode, String errMsg, String openSource){
        // errMsg and openSource are stored unchanged, so null values reach the map as null.
        // errorCode is always present as its decimal string, for example -1 becomes "-1".
        try{
            HashMap<String, String> map = new HashMap<>();
            // 应用来源
            map.put("open_source", openSource);
            // 错误码，错误信息
            map.put("errorMsg", errMsg);
            // The error code is stored separately from the message, so events can be grouped by
            // code even when messages vary.
            map.put("errorCode", String.valueOf(errorCode));
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            BKMobclickAgent.onEvent(ApplicationData.globalContext,
                    "RED_PACKET_TASK_RESPONSE_FAIL_V2",
                    map);
        }catch (Exception e){
            e.printStackTrace();
            String methodName = "luckyPrizeTaskCompleteFailEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);

        }
    }

    /**
     * 新版本幸运红包，任务完成后结果返回通知服务器失败事件上报
     * */
    public static void newLuckyPrizeTaskCompleteFailEvent(int errorCode, String errMsg, boolean luckyPrizeOpen,String openSource){
        // Same keys as the older failure report, sent under NEW_RED_PACKET_TASK_RESPONSE_FAIL; the
        // boolean argument does not go into the map.
        try{
            HashMap<String, String> map = new HashMap<>();
            // 应用来源
            map.put("open_source", openSource);
            // 错误码，错误信息
            map.put("errorMsg", errMsg);
            map.put("errorCode", String.valueOf(errorCode));
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            BKMobclickAgent.onEvent(ApplicationData.globalContext,
                    "NEW_RED_PACKET_TASK_RESPONSE_FAIL",
                    map);
        }catch (Exception e){
            e.printStackTrace();
            String methodName = "luckyPrizeTaskCompleteFailEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);

        }
    }

    /**
     * 点击广告后，广告失败时事件上报
     * */
    public static void luckyPrizeClickAdTaskFailEvent(int luckyPrizeFlag, String openSource, long clickTime){
        // The delay is measured from the caller's click timestamp to now, in milliseconds, before
        // any map work, so the time spent building the map does not count toward it.
        try{
            HashMap<String, String> map = new HashMap<>();
            long delayTime = System.currentTimeMillis() - clickTime;
            // 应用来源
            map.put("open_source", openSource);
            map.put("coinRangeId", String.valueOf(luckyPrizeFlag));
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            // The delay is converted to seconds and formatted with one decimal. For example, 2,380
            // ms becomes "2.4". String.format without a Locale uses the device's default format
            // locale, so some locales produce "2,4".
            map.put("failDelay", String.format("%.1f", ((float) ((delayTime / 1000.0)))));
            BKMobclickAgent.onEvent(ApplicationData.globalContext,
                    "LUCKY_PRIZE_CLICK_AD_TASK_FAIL_ACTION",
                    map);
        }catch (Exception e){
            e.printStackTrace();
            String methodName = "luckyPrizeClickAdTaskFailEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);

        }
    }


    /**
     * 新版幸运红包，点击广告后，广告失败时事件上报
     * */
    public static void newLuckyPrizeClickAdTaskFailEvent(int luckyPrizeFlag, String openSource, long clickTime,String luckyPrizeType){
        try{
            HashMap<String, String> map = new HashMap<>();
            // As in the older failure report, the delay is now minus the click time; a click 5,000
            // ms ago gives "5.0" in failDelay below.
            long delayTime = System.currentTimeMillis() - clickTime;
            // 应用来源
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            // openSource is stored as given; this variant adds the red-packet type next to the
            // position and delay fields.
            map.put("open_source", openSource);
            // 具体幸运红包的position
            map.put("coinRangeId", String.valueOf(luckyPrizeFlag));
            // 失败延迟时间
            map.put("failDelay", String.format("%.1f", ((float) ((delayTime / 1000.0)))));
            // 幸运红包的类型
            map.put("luckyPrizeTYpe", luckyPrizeType);
            // Sent under the NEW_ prefixed id so the new-version failures are counted separately
            // from LUCKY_PRIZE_CLICK_AD_TASK_FAIL_ACTION.
            BKMobclickAgent.onEvent(ApplicationData.globalContext,
                    "NEW_LUCKY_PRIZE_CLICK_AD_TASK_FAIL_ACTION",
                    map);
        }catch (Exception e){
            e.printStackTrace();
            String methodName = "luckyPrizeClickAdTaskFailEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);

        }
    }

    /**
     * 点击广告，完成任务时和第一次奖励相同
     * */
    public static void luckyPrizeClickAdTaskSameRewardEvent(int luckyPrizeFlag, String openSource, long clickTime){
        try{
            // The initial capacity of 8 is only a sizing hint for the four entries added below and
            // does not limit the map.
            HashMap<String, String> map = new HashMap<>(8);
            // Elapsed time from the click to this report; it is stored under failDelay even though
            // this event records a repeated reward rather than a failure.
            long delayTime = System.currentTimeMillis() - clickTime;
            // 应用来源
            map.put("open_source", openSource);
            map.put("coinRangeId", String.valueOf(luckyPrizeFlag));
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            // Formatted like the other delays: 12,960 ms becomes "13.0", with the separator
            // depending on the default locale.
            map.put("failDelay", String.format("%.1f", ((float) ((delayTime / 1000.0)))));
            BKMobclickAgent.onEvent(ApplicationData.globalContext,
                    "LUCKY_PRIZE_SAME_REWARD",
                    map);
        }catch (Exception e){
            e.printStackTrace();
            String methodName = "luckyPrizeClickAdTaskFailEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);

        }
    }


    /**
     * 新版本幸运红包，点击广告，完成任务时和第一次奖励相同
     * */
    public static void newLuckyPrizeClickAdTaskSameRewardEvent(int luckyPrizeFlag, String openSource, long clickTime,String luckyPrizeType){
        try{
            HashMap<String, String> map = new HashMap<>(8);
            // Same delay calculation as the older same-reward report, taken before the map is
            // filled.
            long delayTime = System.currentTimeMillis() - clickTime;
            // 应用来源
            map.put("open_source", openSource);
            // 具体幸运红包的position
            map.put("coinRangeId", String.valueOf(luckyPrizeFlag));
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            // 幸运红包的类型
            map.put("luckyPrizeType", luckyPrizeType);
            // Formatted in seconds with one decimal. This event also carries the red-packet type,
            // so results can be split by type.
            map.put("failDelay", String.format("%.1f", ((float) ((delayTime / 1000.0)))));
            BKMobclickAgent.onEvent(ApplicationData.globalContext,
                    "NEW_LUCKY_PRIZE_SAME_REWARD",
                    map);
        }catch (Exception e){
            e.printStackTrace();
            String methodName = "luckyPrizeClickAdTaskFailEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);

        }
    }

    /**
     * 点击广告，首次奖励事件上报
     * */
    public static void luckyPrizeClickAdFirstRewardEvent(int luckyPrizeFlag, String openSource, long clickTime){
        try{
            HashMap<String, String> map = new HashMap<>(8);
            // The delay runs from the caller's click time to now, in milliseconds, and is
            // formatted in seconds below.
            long delayTime = System.currentTimeMillis() - clickTime;
            map.put("open_source", openSource);
            map.put("coinRangeId", String.valueOf(luckyPrizeFlag));
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            // For example, a click 750 ms earlier produces "0.8", since 0.75 rounds half up in
            // Formatter.
            map.put("failDelay", String.format("%.1f", ((float) ((delayTime / 1000.0)))));
            BKMobclickAgent.onEvent(ApplicationData.globalContext,
                    "LUCKY_PRIZE_SAME_REWARD",
                    map);
        }catch (Exception e){
            e.printStackTrace();
            String methodName = "luckyPrizeClickAdTaskFailEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "EXPERIMENT_RED_PACKET_COMPLETE_GUIDE", map);

        }
    }


    /**
     * 点击广告，切到后台的非法行为事件上报
     * */
    public static void luckyPrizeIllegalActionEvent(int luckyPrizeFlag, String openSource, long currentDelayTime){
        // Unlike the click-ad reports, this method receives a ready-made duration rather than a
        // click timestamp, so nothing is subtracted from the current time here.
        try{
            HashMap<String, String> map = new HashMap<>();
            // 具体位置
            map.put("coin_range_id", String.valueOf(luckyPrizeFlag));
            // 应用来源
            map.put("open_source", openSource);
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            // 当前延迟时间
            map.put("failDelay", String.format("%.1f", ((float) ((currentDelayTime / 1000.0)))));
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_ILLEGAL_PAUSE_ACTION", map);
        }catch (Exception e){
            e.printStackTrace();
            String methodName = "luckyPrizeClickAdTaskSuccessEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * 点击广告，切到后台，超过最大时间
     * */
    public static void luckyPrizeMaxOnPauseActionEvent(int luckyPrizeFlag, String openSource, long currentDelayTime){
        // Same payload shape as the illegal-pause report, sent under a different event id for
        // pauses that exceeded the allowed background time.
        try{
            HashMap<String, String> map = new HashMap<>();
            // 具体位置
            map.put("coin_range_id", String.valueOf(luckyPrizeFlag));
            // 应用来源
            map.put("open_source", openSource);
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            // 当前延迟时间
            map.put("failDelay", String.format("%.1f", ((float) ((currentDelayTime / 1000.0)))));
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_MAX_ON_PAUSE_ADTION", map);
        }catch (Exception e){
            e.printStackTrace();
            String methodName = "luckyPrizeClickAdTaskSuccessEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }


    /**
     * 点击广告任务成功事件上报
     * */
    public static void luckyPrizeClickAdTaskSuccessEvent(int luckyPrizeFlag, int luckyPrizePosition, String openSource){
        // coin_range_id is filled from luckyPrizePosition, while luckyPrizeFlag only selects which
        // extra event follows.
        try{
            HashMap<String, String> map = new HashMap<>();
            // 具体位置
            map.put("coin_range_id", String.valueOf(luckyPrizePosition));
            // 应用来源
            map.put("open_source", openSource);
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            // The general completion event is always sent first, whatever the flag. A failure in a
            // later branch therefore leaves this event sent and adds an exception event, rather
            // than losing it.
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "RED_PACKET_TASK_COMPLETE_SUCC_V2", map);
            // 根据不同的任务类型分别上报事件
            if(luckyPrizeFlag == 1){
                // 扫码任务
                HashMap<String, String> map1 = new HashMap<>();
                // Flag 1 sends a second, scan-specific event with its own map, which carries the
                // same three keys as the general one.
                map1.put("open_source", openSource);
                map1.put("coin_range_id", String.valueOf(luckyPrizePosition));
                map1.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "RED_PACKET_TASK_SCAN_COMPLETE_SUCC_V2", map1);
            }else if(luckyPrizeFlag == 2){
                // 下载任务，清除AppInstall 缓存
                ParallelTaskHelper.getInstance().clearInstallTask();
                // For flag 2, the install task in ParallelTaskHelper has already been cleared
                // before this map is built. If clearing throws, the download event is skipped and
                // the catch reports the exception. Any other flag value sends only the general
                // event.
                HashMap<String, String> map1 = new HashMap<>();
                map1.put("open_source", openSource);
                map1.put("coin_range_id", String.valueOf(luckyPrizePosition));
                map1.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "RED_PACKET_TASK_DOWNLOAD_COMPLETE_SUCC_V2", map1);
            }
        }catch (Exception e){
            e.printStackTrace();
            String methodName = "luckyPrizeClickAdTaskSuccessEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);

        }

    }


    /**
     *  幸运红包请求返回服务器列表为空事件上报
     * */
    public static void luckyPrizeListNullEvent(boolean isBottomGuide, int time, String openSource){
        // time is reported under the key "count" as the number of failed list requests the caller
        // has counted so far.
        try{
            HashMap<String, String> map = new HashMap<>();
            // 当前请求失败的次数
            map.put("count", String.valueOf(time));
            // 应用来源
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            // openSource is stored as given, with no "unknown" substitution, and isBottomGuide is
            // stored under the key isClickReadNews.
            map.put("openSource", openSource);
            map.put("isClickReadNews", String.valueOf(isBottomGuide));
            // The network flag is written as the literal strings "true" or "false", the same
            // values String.valueOf would give, so this key reads the same as the isConnect keys
            // elsewhere.
            if(NetworkConnectManager.isNetWorkConnect()){
                map.put("networkConnected", "true");
            }else{
                map.put("networkConnected", "false");
            }
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_GET_LIST_FAIL_V2", map);
        }catch (Exception e){
            e.printStackTrace();
            String methodName = "luckyPrizeListNullEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);

        }

    }

    /**
     *  新版幸运红包页面出错事件上报
     * */
    public static void newLuckyPrizeListNullEvent(String openSource, String errorMsg){
        // Page-error report: the caller's error text goes under extraData, not errorMsg, and is
        // stored unchanged even when it is null.
        try{
            HashMap<String, String> map = new HashMap<>();
            // 应用来源
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            map.put("openSource", openSource);
            map.put("extraData", errorMsg);
            // The network state is read at report time so an error page can be matched to whether
            // the device was offline then.
            if(NetworkConnectManager.isNetWorkConnect()){
                map.put("networkConnected", "true");
            }else{
                map.put("networkConnected", "false");
            }
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "NEW_LUCKY_PRIZE_PAGE_ERROR", map);
        }catch (Exception e){
            e.printStackTrace();
            String methodName = "luckyPrizeListNullEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);

        }

    }

    /**
     *   幸运红包请求返回服务器列表不为空事件上报
     * */
    public static void luckyPrizeListNonNullEvent(boolean isBottomGuide, String openSource){
        // Success counterpart of luckyPrizeListNullEvent, with the same keys except the failure
        // count.
        try{
            HashMap<String, String> map = new HashMap<>();
            // 应用来源
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            map.put("openSource", openSource);
            map.put("isClickReadNews", String.valueOf(isBottomGuide));
            if(NetworkConnectManager.isNetWorkConnect()){
                map.put("networkConnected", "true");
            }else{
                map.put("networkConnected", "false");
            }
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_GET_LIST_SUCCESS", map);
        }catch (Exception e){
            e.printStackTrace();
            String methodName = "luckyPrizeListNullEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);

        }

    }

    /**
     *   新版幸运红包请求返回服务器列表不为空事件上报
     * */
    public static void newLuckyPrizeListNonNullEvent(boolean isBottomGuide, String openSource){
        // Same keys as luckyPrizeListNonNullEvent, sent under NEW_LUCKY_PRIZE_PAGE_NORMAL for the
        // new-version page.
        try{
            HashMap<String, String> map = new HashMap<>();
            // 应用来源
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            map.put("openSource", openSource);
            map.put("isClickReadNews", String.valueOf(isBottomGuide));
            if(NetworkConnectManager.isNetWorkConnect()){
                map.put("networkConnected", "true");
            }else{
                map.put("networkConnected", "false");
            }
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "NEW_LUCKY_PRIZE_PAGE_NORMAL", map);
        }catch (Exception e){
            e.printStackTrace();
            String methodName = "luckyPrizeListNullEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);

        }

    }

    /**
     * 幸运红包页面展现事件上报
     * */
    public static void luckyPrizePageExposure(boolean newLuckyPrize, boolean opt2, String openSource){
        // This catch takes Throwable, so even an Error during the exposure report is turned into
        // the exception event.
        try{
            HashMap<String, String> map = new HashMap<>();
            // 应用来源
            map.put("open_source", openSource);
            // Exposure records the source, the deep link source and both booleans as "true" or
            // "false", so each page view can be split by version and by opt2.
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            // 是否为新版幸运红包
            map.put("newLuckyPrize", String.valueOf(newLuckyPrize));
            // opt2 开启
            map.put("opt2", String.valueOf(opt2));
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "RED_PACKET_PAGE_EXPOSURE_V2", map);
        }catch (Throwable e){
            e.printStackTrace();
            String methodName = "luckyPrizeListNullEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);

        }

    }


    /**
     * 幸运红包错误页面点击重试事件上报
     * */
    public static void errorPageRetryEvent(){
        // The retry report carries no caller arguments, only the deep link source and the network
        // state at the moment of the retry click.
        try{
            HashMap<String, String> map = new HashMap<>();
            // 应用来源
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            // Recording connectivity here separates retries made while offline from retries made
            // after the network returned.
            if(NetworkConnectManager.isNetWorkConnect()){
                map.put("networkConnected", "true");
            }else{
                map.put("networkConnected", "false");
            }
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_ERROR_PAGE_RETRY_ACTION", map);

        }catch (Exception e){

            e.printStackTrace();
            String methodName = "errorPageRetryEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);

        }

    }

    /**
     * 兑换超时事件上报
     * */
    public static void exchangeTimeoutEvent(){

        // The timeout event is sent through the overload without a map, so it carries no deep link
        // source. That value is attached only to the fallback exception event below.
        try{
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCHANGE_TIMEOUT_ACTION");
        }catch (Exception e){

            // The deep link source lookup inside this catch is not guarded. If it throws, that
            // exception leaves the method and reaches the caller.
            e.printStackTrace();
            String methodName = "exchangeTimeoutEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            // 应用来源
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());

            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }


    /**
     * 新版幸运红包，兑换超时事件上报
     * */
    public static void newExchangeTimeoutEvent(){

        // New-version timeout event, also sent with no attributes. Only the fallback map below
        // gets the deep link source.
        try{
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "NEW_LUCKY_PRIZE_EXCHANGE_TIMEOUT_ACTION");
        }catch (Exception e){

            e.printStackTrace();
            String methodName = "exchangeTimeoutEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            // 应用来源
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }


    /**
     * 新版单个兑换任务完成事件上报
     * */
    public static void newSingleLuckyPrizeExchangeEvent(int luckyPrizeTaskId, String resultType){
        // This catch takes Throwable and only prints the stack trace; no fallback event is sent,
        // so failures here leave no trace in the analytics.
        try{
            Map<String, String> map = new HashMap<>();
            map.put("resultType", resultType);
            // The int task id is stored as its decimal string, for example 7 becomes "7", and
            // resultType is stored unchanged.
            map.put("taskId", String.valueOf(luckyPrizeTaskId));
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "NEW_SINGLE_LUCKY_PRIZE_EXCHANGE_ACTION", map);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * 新版单个、翻倍幸运红包请求接口事件上报
     * */
    public static void newSingleOrDoubleTaskRequestEvent(String luckyPrizeTaskId, String status){
        // Both arguments are stored as given, and a failure is only printed, not reported as an
        // event.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("taskId", luckyPrizeTaskId);
            map.put("taskStatus", status);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "NEW_SINGLE_DOUBLE_TASK_REQUEST_ACTION", map);
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }


    /**
     * 新版单个、翻倍幸运红包任务成功页面展示事件上报
     * */
    public static void newSingleOrDoublePageExposureEvent(String taskId, String luckyPrizeType){
        // The firstEnterAndFinish flag is read from the LuckyPrizeSwitcher singleton at report
        // time, so it reflects that object's state when this call is made.
        try{
            Map<String,String> map = new HashMap<String, String>();
            // 任务Id
            map.put("taskId",taskId);
            // 单个、翻倍幸运红包类型
            map.put("luckyPrizeType",luckyPrizeType);
            // String.valueOf turns the flag into "true" or "false".
            map.put("firstEnterAndFinish",String.valueOf(LuckyPrizeSwitcher.getInstance().firstEnterAndFinish()));
            // 组合信息
            map.put("unionInfo",taskId + "_" + luckyPrizeType);
            // unionInfo joins the task id and type with an underscore, for example "7" and "T"
            // give "7_T". A null id is written as the text "null" by string concatenation.
            BKMobclickAgent.onEvent(ApplicationData.globalContext,"NEW_SINGLE_DOUBLE_LUCKY_PRIZE_PAGE_EXPOSURE",map);
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    /**
     * 新版单个、翻倍幸运红包广告展示事件上报
     * */
    public static void newSingleOrDoubleAdExposureEvent(String taskId, String luckyPrizeType, AdInfoBean.AdPosItem adPosItem){
        // adPosItem is dereferenced without a null check. A null item throws, the Throwable is
        // only printed, and no event of any kind is sent.
        try{
            Map<String,String> map = new HashMap<String,String>();
            // 任务Id
            map.put("taskId",taskId);
            // 广告位置信息
            map.put("adPos",String.valueOf(adPosItem.getAdPos()));
            // 广告代码位Id
            map.put("adCodeId",adPosItem.getAdnCodeId());
            map.put("firstEnterAndFinish",String.valueOf(LuckyPrizeSwitcher.getInstance().firstEnterAndFinish()));
            // 单个、翻倍类型
            map.put("luckyPrizeType",luckyPrizeType);
            // 组合信息
            map.put("unionInfo",taskId + "_" + luckyPrizeType);
            // unionInfo2 appends the ad position and code id to unionInfo. For example, task "7",
            // type "T", position 3 and code "C" give "7_T_3_C".
            map.put("unionInfo2",taskId + "_" + luckyPrizeType + "_"+ adPosItem.getAdPos() + "_"+ adPosItem.getAdnCodeId());
            BKMobclickAgent.onEvent(ApplicationData.globalContext,"NEW_SINGLE_DOUBLE_LUCKY_PRIZE_AD_EXPOSURE",map);
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    /**
     * 新版单个、翻倍幸运红包广告点击事件上报
     * */
    public static void newSingleOrDoubleAdClickEvent(String taskId, String luckyPrizeType, AdInfoBean.AdPosItem adPosItem){
        // Same keys as the ad exposure report, sent under the click event id so exposures and
        // clicks can be paired by unionInfo2.
        try{
            Map<String,String> map = new HashMap<String,String>();
            // 任务Id
            map.put("taskId",taskId);
            // 广告位置信息
            map.put("adPos",String.valueOf(adPosItem.getAdPos()));
            // 广告代码位Id
            map.put("adCodeId",adPosItem.getAdnCodeId());
            map.put("firstEnterAndFinish",String.valueOf(LuckyPrizeSwitcher.getInstance().firstEnterAndFinish()));
            // 单个、翻倍类型
            map.put("luckyPrizeType",luckyPrizeType);
            // 组合信息
            map.put("unionInfo",taskId + "_" + luckyPrizeType);
            // Built exactly as in the exposure report, so identical inputs produce identical
            // unionInfo2 values in both events.
            map.put("unionInfo2",taskId + "_" + luckyPrizeType + "_"+ adPosItem.getAdPos() + "_"+ adPosItem.getAdnCodeId());
            BKMobclickAgent.onEvent(ApplicationData.globalContext,"NEW_SINGLE_DOUBLE_LUCKY_PRIZE_AD_CLICK",map);
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }


    /**
     * 新版单个、翻倍幸运红包任务完成事件上报
     * */
    public static void newSingleOrDoubleTaskFinishEvent(String taskId, String luckyPrizeType){
        // Task-finish report with the same task id, type and flag as the page exposure, sent under
        // the finish event id so the two can be matched by unionInfo.
        try{
            Map<String,String> map = new HashMap<String,String>();
            // 任务Id
            map.put("taskId",taskId);
            // 单个、翻倍类型
            map.put("luckyPrizeType",luckyPrizeType);
            // The flag is read again at finish time, so it can differ from the value recorded at
            // page exposure if the switcher changed in between.
            map.put("firstEnterAndFinish",String.valueOf(LuckyPrizeSwitcher.getInstance().firstEnterAndFinish()));
            // 组合信息
            map.put("unionInfo",taskId + "_" + luckyPrizeType);
            BKMobclickAgent.onEvent(ApplicationData.globalContext,"NEW_SINGLE_DOUBLE_LUCKY_PRIZE_AD_TASK_FINISH",map);
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }


    /**
     * 新版幸运红包展示顺序事件上报
     * */
    public static void newLuckyPrizeDisplayOrder(String type){
        // Uses the onEvent overload that takes one attribute name and value directly instead of a
        // map; type is stored under displayType.
        try{
            BKMobclickAgent.onEvent(
                    ApplicationData.globalContext,
                    "NEW_LUCKY_PRIZE_DISPLAY_ORDER",
                    "displayType",
                    type);
        }catch (Throwable e){
            e.printStackTrace();
       }
    }
    /**
     * 幸运红包信息返回事件上报
     * */
    public static void luckyPrizeInfoEvent(boolean isSuccess, String extraMsg){
        // The deep link source is added before the branch so that both the success event and the
        // failure event carry it.
        try{
            HashMap<String, String> map = new HashMap<>();
            // 应用来源
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            if(isSuccess){
                // On success the message is stored as given under errorMsg, even when it is empty
                // or null.
                map.put("errorMsg", extraMsg);
                BKMobclickAgent.onEvent(ApplicationData.globalContext,
                        "LUCKY_PRIZE_GET_LUCKY_PRIZE_INFO_SUCCESS_ACTION",
                        map);

            }else{
                // On failure a null or empty message is replaced with a placeholder, so the
                // failure event always has a non-empty errorMsg.
                map.put("errorMsg", TextUtils.isEmpty(extraMsg) ? "errorMsg is null" : extraMsg);
                BKMobclickAgent.onEvent(ApplicationData.globalContext,
                        "LUCKY_PRIZE_GET_LUCKY_PRIZE_INFO_FAIL_ACTION",
                        map);

            }
        }catch (Exception e){
            e.printStackTrace();
            String methodName = "luckyPrizeInfoEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }


    /**
     * 用户领取兑换事件上报
     * */
    public static void luckyPrizeUserTakeExchangeEvent(){
        // Sent without attributes; only the fallback map gets a deep link source, and that lookup
        // inside the catch is not guarded.
        try{
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_USER_TAKE_EXCHANGE_ACTION");
        }catch (Exception e){

            e.printStackTrace();
            String methodName = "luckyPrizeUserTakeExchangeEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            // 应用来源
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }


    /**
     * 进入幸运红包时检查网络状态事件
     * */
    public static void checkCurrentNetworkStatusEvent(String source){
        // A null or empty source becomes "unknown", so openSource is always present. The network
        // state is recorded as it is when the screen is entered.
        try{
            // Capacity 4 with the default load factor of 0.75 fits the three entries below without
            // resizing; the capacity is only a sizing hint.
            Map<String, String> map = new HashMap<String, String>(4);
            // 此时来源app名称
            map.put("openSource", TextUtils.isEmpty(source) ? "unknown" : source);
            // 是否联网
            map.put("isConnect", String.valueOf(NetworkConnectManager.isNetWorkConnect()));
            // 应用来源
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_CHECK_NETOWRK_STATUS", map);
        }catch (Exception e){
            e.printStackTrace();
            String methodName = "checkCurrentNetworkStatusEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            // 应用来源
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }


    /**
     * 检查当前联网状态和获取广告信息事件上报
     * */
    public static void checkRequestAdDataEvent(String source){
        // Same three keys as the network-status check, sent under the ad-data-check event id; an
        // empty source is again reported as "unknown".
        try{
            Map<String, String> map = new HashMap<>(4);
            // 此时来源app名称
            map.put("openSource", TextUtils.isEmpty(source) ? "unknown" : source);
            // 是否联网
            map.put("isConnect", String.valueOf(NetworkConnectManager.isNetWorkConnect()));
            // 应用来源
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_CHECK_REQUEST_AD_DATA", map);
        }catch (Exception e){
            e.printStackTrace();
            String methodName = "checkRequestAdDataEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            // 应用来源
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }

    }

    /**
     * 点击单个幸运红包领取广告事件上报
     * */
    public static void singleGetAdDataEvent(String source, boolean hasData){
        // Adds hasData as "true" or "false" next to the source and network fields. The fourth
        // entry makes the capacity-4 map grow, which does not change what is reported.
        try{
            Map<String, String> map = new HashMap<>(4);
            // 此时来源app名称
            map.put("openSource", TextUtils.isEmpty(source) ? "unknown" : source);
            // 是否联网
            map.put("isConnect", String.valueOf(NetworkConnectManager.isNetWorkConnect()));
            // 是否有广告数据
            map.put("hasData", String.valueOf(hasData));
            // 应用来源
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            // An empty source still produces an event with openSource "unknown", so the number of
            // these events matches the number of calls, not the number of known sources.
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_SINGLE_REQUEST_AD_DATA", map);
        }catch (Exception e){
            e.printStackTrace();
            String methodName = "singleGetAdDataEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            // 应用来源
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }

    }

    /**
     * 新版幸运红包点击领取广告事件上报
     * */
    public static void newSingleGetAdDataEvent(String source, boolean hasData){
        // Same keys as singleGetAdDataEvent, sent under the NEW_ prefixed id for the new-version
        // page.
        try{
            Map<String, String> map = new HashMap<>(4);
            // 此时来源app名称
            map.put("openSource", TextUtils.isEmpty(source) ? "unknown" : source);
            // 是否联网
            map.put("isConnect", String.valueOf(NetworkConnectManager.isNetWorkConnect()));
            // 是否有广告数据
            map.put("hasData", String.valueOf(hasData));
            // 应用来源
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "NEW_LUCKY_PRIZE_SINGLE_REQUEST_AD_DATA", map);
        }catch (Exception e){
            e.printStackTrace();
            String methodName = "singleGetAdDataEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            // 应用来源
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }


    }


    /**
     * 无网状态下，点击返回
     * */
    public static void clickBackNoNetworkEvent(String source){
        // Records the back press together with the current network state; the method does not
        // check that the device is actually offline.
        try{
            Map<String, String> map = new HashMap<>(4);
            // 此时来源app名称
            map.put("openSource", TextUtils.isEmpty(source) ? "unknown" : source);
            // 是否联网
            map.put("isConnect", String.valueOf(NetworkConnectManager.isNetWorkConnect()));
            // 应用来源
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_NO_NETWORK_CLICK_BACK", map);
        }catch (Exception e){
            e.printStackTrace();
            String methodName = "singleGetAdDataEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            // 应用来源
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }


    }

    /**
     * 领取广告时，达到重试次数
     * */
    public static void backReachRetryCountEvent(String source){
        // Same three keys as the other source and network reports. The event id alone marks that
        // the retry limit was reached; no count is attached.
        try{
            Map<String, String> map = new HashMap<>(4);
            // 此时来源app名称
            map.put("openSource", TextUtils.isEmpty(source) ? "unknown" : source);
            // 是否联网
            map.put("isConnect", String.valueOf(NetworkConnectManager.isNetWorkConnect()));
            // 应用来源
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_REACH_RETRY_COUNT", map);
        }catch (Exception e){
            e.printStackTrace();
            String methodName = "singleGetAdDataEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            // 应用来源
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }


    }

    /**
     * onPause 中忽略任务奖励事件上报
     * */
    public static void ignoreOnPauseActionRewardEvent(CachedNativeAd cachedNativeAd){
        // Reports a task reward skipped during pause, with the ad's position, code id and
        // advertiser when an ad is given.
        try{
            Map<String, String> map = new HashMap<>(8);
            // A null ad skips every key, and the event is still sent with an empty map; it also
            // carries no network or deep link source value in that case.
            if(cachedNativeAd != null){
                AdInfoBean.AdPosItem adPosItem = cachedNativeAd.adPosItem;
                // adPosItem is not null-checked. If it is null, the NullPointerException goes to
                // the catch, which sends the exception event instead of this one.
                int adPos = adPosItem.getAdPos();
                map.put("adPos", String.valueOf(adPos));
                String adCodeId = adPosItem.getAdnCodeId();
                // A null code id becomes the text "null", because String.valueOf takes the Object
                // overload for a String argument.
                map.put("adCodeId", String.valueOf(adCodeId));
                int advertiserId = adPosItem.getAdvertiserId();
                map.put("advertiserId", String.valueOf(advertiserId));
                // For example, position 3, advertiser 42 and code "C" produce unionInfo "3_42_C".
                map.put("unionInfo", adPos + "_" + advertiserId + "_" +adCodeId);
                map.put("isConnect", String.valueOf(NetworkConnectManager.isNetWorkConnect()));
                // 应用来源
                map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            }

            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_IGNORE_TASK_REWARD", map);
        }catch (Exception e){
            e.printStackTrace();
            String methodName = "singleGetAdDataEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            // 应用来源
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }


    }

    /**
     * 请求广告返回无广告信息事件上报
     * */
    public static void requestAdNoAdDataEvent(String methodName, String message){
        try{
            Map<String, String> map = new HashMap<>(4);
            // The stored static-config version is read with 0 as the second argument, so the
            // number reported is whatever BKPreference returns for that key and fallback.
            int currentStaticVersion = BKPreference.getPreferences("KEY_APP_STATIC_CONFIG_VERSION", 0);
            map.put("methodName", methodName);
            map.put("currentStaticVersion", String.valueOf(currentStaticVersion));
            String currentVersionName = Tools.getVersionName();
            map.put("appVersion", currentVersionName);
            // unionMsg joins the method name, config version, app version name and message with
            // underscores. For example, "load", 5, "V" and "empty" give "load_5_V_empty".
            map.put("unionMsg", methodName + "_" + currentStaticVersion + "_" + currentVersionName + "_" + message);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "REQUEST_AD_DATA_NO_AD_POSITION", map);
        }catch (Throwable e){
            // This catch does not print the stack trace; it only sends the exception event with a
            // fixed label.
            String methodT = "singleGetAdDataEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodT);
            map.put("exception", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * 奖励信息为空事件上报
     * */
    public static void rewardInfoEmptyEvent(String methodName, String message){
        try{
            Map<String, String> map = new HashMap<>(4);
            map.put("methodName", methodName);
            // The two strings are joined with an underscore; for example, "m" with a null message
            // gives "m_null" through string concatenation.
            map.put("unionMsg", methodName + "_"  + message);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_REWARD_INFO_EXCEPTION", map);
        }catch (Throwable e){
            String methodT = "singleGetAdDataEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodT);
            map.put("exception", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }

    /**
     * 忽略任务检查事件上报
     * */
    public static void ignoreCheckTaskEvent(long delay){
        try{
            Map<String, String> map = new HashMap<>(4);
            // Durations from 0 to 2,000 ms are shown in seconds with one decimal and an "s"
            // suffix; for example, 1,500 gives "1.5s" and 2,000 gives "2.0s".
            if(delay >= 0 && delay <= 2000){
                map.put("taskDelay", String.format("%.1f", ((float) ((delay / 1000.0)))) + "s");
            }else if(delay > 2000 && delay <= 1000 * 60){
                map.put("taskDelay", String.valueOf((int) (delay / 1000)) + "s");
            }else{
                // Everything else, including negative values, is shown as whole minutes, truncated
                // toward zero: 150,000 gives "2min" and -500 gives "0min".
                map.put("taskDelay", String.valueOf((int) (delay/(1000 * 60))) + "min");
            }
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_IGNORE_TASK_CHECK", map);
        }catch (Throwable e){
            // As in the other late reporters, the fallback sends the exception event without
            // printing the stack trace.
            String methodT = "singleGetAdDataEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodT);
            map.put("exception", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);
        }
    }


    /**
     * 未点击广告事件上报
     * */
    public static void luckyPrizeUnClick(long delay){
        try{
            Map<String, String> map = new HashMap<>(4);
            // The delay is formatted in seconds with one decimal and no unit; for example, 4,260
            // ms becomes "4.3". The catch below has an empty body, so any Throwable here is
            // dropped without being printed or reported.
            map.put("time", String.format("%.1f", ((float) ((delay / 1000.0)))));
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_UNCLICK", map);
        }catch (Throwable t){
        }
    }


    /**
     * 点击加载更多后，加上了跟在整体广告列表尾部的广告事件上报
     * */
    public static void addBackUpLuckyPrizeAdList(String source, boolean isBottomGuide){
        // Reports that backup ads were appended to the end of the list after a load-more click,
        // with the same keys as the list success report.
        try{
            HashMap<String, String> map = new HashMap<>();
            // 应用来源
            map.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
            map.put("openSource", source);
            map.put("isClickReadNews", String.valueOf(isBottomGuide));
            // The network state is recorded when the backup ads are appended, not when the
            // original list request ran.
            if(NetworkConnectManager.isNetWorkConnect()){
                map.put("networkConnected", "true");
            }else{
                map.put("networkConnected", "false");
            }
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "ADD_BACK_UP_LUCKY_PRIZE", map);
        }catch (Exception e){
            e.printStackTrace();
            String methodName = "luckyPrizeListNullEvent";
            HashMap<String, String> map = new HashMap<>();
            map.put("methodName", methodName);
            map.put("exception", e.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_EXCLUTE_EVENT_EXCEPTION", map);

        }
    }

}
