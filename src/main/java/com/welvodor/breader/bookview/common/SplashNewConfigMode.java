/*
 * Runs a splash-ad waterfall in which ad groups are tried one after another and the items inside a
 * group are started together. handleAdList copies level and fetch delay from the static fetch
 * config onto the groups, handleLink chains them by next node and index, and
 * loadSplashAdByNextNode starts a group with a latch sized to its items and a 3-second countdown.
 * Each item's listener either shows a time-priority ad at once or caches a price-priority ad and
 * counts the latch down. When the latch reaches zero or the timer finishes, the highest-priced
 * cached ad is shown after release(); with nothing cached, the next group is started. isAdShow()
 * is checked at each step so that late callbacks end the chain.
 */
package com.welvodor.breader.bookview.common;

import android.app.Activity;
import android.widget.FrameLayout;

import com.melrevia.common.ApplicationData;
import com.welvodor.breader.bookview.common.adapter.AbsSplashAdapter;
import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKAppStaticConfigManager;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * 开屏广告 串并行拉取模式
 * <p>
 * 广告请求的打印，使用 ad_ad TAG，以 【BKWelcomeActivity】 开头
 * <p>
 * 整体流程：
 * <p>
 * 如果没有开屏数据，{@link #intoHomeActivity()} 进入首页，否则分为七个步骤：
 * <p>
 * 第一步：{@link  #showNewConfigModeAd(Activity, AdConfigModel.AdPosInfoWrapper)} 入口
 * <p>
 * 第二步：{@link  #handleAdList(List)} 按拉取配置，给每一组数据设定等级和延时
 * <p>
 * 第三步：{@link  #handleLink(List)} 连接每一组和它的下一组，方便后续调用
 * <p>
 * 第四步：{@link  #loadSplashAdByNextNode(AdConfigModel.AdPosInfo)} 同一组同时请求 + 开启超时等待 + 判断是否已展示
 * <p>
 * 第五步：{@link  #cancelSplashRequestWaitTimer(AdConfigModel.AdPosInfo)} 取消等待定时
 * <p>
 * 第六步：{@link  #onAdLoadComplete(AdConfigModel.AdPosInfo)} 一组全部返回后，调用 {@link  #getPrioritySplashAdapter()} 取价格最高的展示，展示之前，进行释放
 * <p>
 * 第七步：{@link  #release()}
 */
public abstract class SplashNewConfigMode {

    /**
     * Group index to that group's latch and timer. An entry exists only once a group has been
     * started, so a group is never given a second timer, and onAdLoadComplete can tell whether the
     * next group is already running.
     */
    private final ConcurrentHashMap<Integer, SplashLocalAdNode> mSplashADRequestLinkMap = new ConcurrentHashMap<>();

    //可展示的广告缓存
    private final ConcurrentHashMap<String, AbsSplashAdapter> adaptersMap = new ConcurrentHashMap<String, AbsSplashAdapter>();
    //总的广告列表
    private final ConcurrentHashMap<String, AbsSplashAdapter> allAdapterMap = new ConcurrentHashMap<String, AbsSplashAdapter>();

    private AbsSplashAdapter mSplashAdapter;

    /**
     * Set at the entry point and used by the timer and the callbacks to hop onto the UI thread, so
     * showNewConfigModeAd must run before any of them fire.
     */
    private Activity mContext;
    private FrameLayout mAdContainer;

    public void showNewConfigModeAd(Activity context, AdConfigModel.AdPosInfoWrapper wrapper) {
        mContext = context;
        Trace.d("ad_ad", "【BKWelcomeActivity】 [showNewConfigModeAd] 串并行拉取广告模式");
        // Drops group entries left from an earlier run; otherwise a reused index would look
        // already started and get no timer.
        mSplashADRequestLinkMap.clear();
        List<AdConfigModel.AdPosInfo> adpositionList = wrapper.adList;
        if (adpositionList != null && !adpositionList.isEmpty()) {
            Trace.d("ad_ad", "【BKWelcomeActivity】 [showNewConfigModeAd] 串行的数据，一共有 " + adpositionList.size() + " 组");
            //设定等级
            handleAdList(adpositionList);

            // Linking is skipped when the first group already has a next node, so a reused list
            // keeps its earlier indexes; a one-group list always has a null next and is relinked
            // on every call.
            AdConfigModel.AdPosInfo localAdNode = adpositionList.get(0);
            if (localAdNode != null) {
                if (localAdNode.getNextNodeLocal() == null) {
                    Trace.d("ad_ad", "【BKWelcomeActivity】 [showNewConfigModeAd] 给nextNode赋值 -> [handleLink]");
                    handleLink(adpositionList);
                }
            }
            //重头开始同级同时请求
            loadSplashAdByNextNode(localAdNode);
        } else {
            Trace.d("ad_ad", "【BKWelcomeActivity】 [showNewConfigModeAd] 没有数据，直接进主页");
            // The empty-data event is reported before the subclass navigates home.
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "SPLASH_AD_DATA_NULL", "activityName", this.getClass().getSimpleName());
            intoHomeActivity();
        }
    }

    /**
     * 处理数据中的 每一个位置 的优先级和延时
     */
    private void handleAdList(List<AdConfigModel.AdPosInfo> adPosInfoList) {
        // Pairs config i with group i and sets its level and delay. With no config, the groups
        // keep their own values.
        List<AppStaticConfigInfo.SplashFetchConfig.FetchConfig> fetchConfigList = AdvertisementStaticConfigManager.getInstance().getFetchConfigList();
        if (fetchConfigList == null || fetchConfigList.isEmpty()) {
            return;
        }

        if (adPosInfoList == null || adPosInfoList.isEmpty()) {
            return;
        }

        int adPosInfoLevel = 0;
        int fetchConfigLevel = 0;
        int totalSize = adPosInfoList.size();
        while (fetchConfigLevel < fetchConfigList.size()) {
            AppStaticConfigInfo.SplashFetchConfig.FetchConfig fetchConfig = fetchConfigList.get(fetchConfigLevel);
            // A null config uses up a config slot but not a group. For configs [A, null, B] and
            // two groups, group 0 gets A and group 1 gets B.
            if (fetchConfig == null) {
                fetchConfigLevel++;
                continue;
            }

            // With more configs than groups the loop stops here. With more groups than configs,
            // the extra groups keep their own level and delay.
            if (adPosInfoLevel >= totalSize) {
                Trace.d("ad_ad", "【BKWelcomeActivity】 [handleAdList] 配置的数据 大于广告组数据，结束");
                break;
            }

            AdConfigModel.AdPosInfo adPosInfo = adPosInfoList.get(adPosInfoLevel);
            adPosInfo.setLevel(fetchConfig.getExposurePriority());
            adPosInfo.setFetchDelay(fetchConfig.getFetchDelay());
            adPosInfoLevel++;
            fetchConfigLevel++;
        }
    }

    /**
     * 给每一层做连接处理
     */
    private void handleLink(List<AdConfigModel.AdPosInfo> adpositionList) {
        // For three groups this gives 0→1→2→null with indexes 0, 1 and 2. The caller only passes a
        // non-empty list, which the get(size - 1) below needs.
        for (int i = 0; i < adpositionList.size() - 1; i++) {
            adpositionList.get(i).setNextNodeLocal(adpositionList.get(i + 1));
            adpositionList.get(i).setGroupIndexLocal(i);
        }
        // The last group is set outside the loop because it has no successor, and its null next is
        // what ends the waterfall.
        adpositionList.get(adpositionList.size() - 1).setGroupIndexLocal(adpositionList.size() - 1);
        adpositionList.get(adpositionList.size() - 1).setNextNodeLocal(null);
    }

    private void loadSplashAdByNextNode(AdConfigModel.AdPosInfo localNode) {
        // A null node (past the last group) or a group with no items ends the waterfall. release()
        // only clears the timers and the cache; it does not navigate.
        if (localNode == null || localNode.adChildList == null || localNode.adChildList.isEmpty()) {
            Trace.d("ad_ad", "【BKWelcomeActivity】 [loadSplashAdByNextNode] 全部执行完成，后续还有有一些回调，但是都是在超时之后了，是否需要丢弃，需要一个策略");
            release();
            return;
        }

        // Clearing the next pointer stops later completions of this group from chaining further.
        if (isAdShow()) {
            //已经展示了
            localNode.setNextNodeLocal(null);
            Trace.d("ad_ad", "【BKWelcomeActivity】 [loadSplashAdByNextNode] 广告已经展示，丢弃");
            release();
            return;
        }

        Trace.d("ad_ad", "【BKWelcomeActivity】 [loadSplashAdByNextNode] 开始执行第 " + localNode.getGroupIndexLocal() + " 组数据");
        Trace.d("ad_ad", "【BKWelcomeActivity】 [loadSplashAdByNextNode]  打印地址：" + localNode);
        // Stops any running timer for this group index. When the group is already in the map, no
        // timer is created below, so a repeated call for the same group runs with no timeout.
        cancelSplashRequestWaitTimer(localNode);
        //只有新建的节点才开启超时等待
        SplashLocalAdNode splashLocalAdNode = null;
        if (mSplashADRequestLinkMap.get(localNode.getGroupIndexLocal()) == null) {
            splashLocalAdNode = new SplashLocalAdNode();
            // One count per item. With three items, the group completes after three success or
            // failure callbacks reach onAdLoadComplete. A time-priority success does not count
            // down, but it shows the ad and releases instead.
            CountDownLatch countDownLatch = new CountDownLatch(localNode.adChildList.size());
            splashLocalAdNode.setCountDownLatch(countDownLatch);

            // 3000 ms in total with 1000 ms ticks; only onFinish is handled, so the ticks do
            // nothing.
            CommonCountdownTimer timer = new CommonCountdownTimer(3 * 1000L, 1 * 1000L, new CommonCountdownListener() {
                @Override
                public void onFinish(AdConfigModel.AdPosInfo result) {
                    //定时结束
                    if (result == null) {
                        // With no group to act on, every timer is cancelled and the map is
                        // cleared.
                        cancelSplashRequestWaitTimer(null);
                        Trace.d("ad_ad", "【BKWelcomeActivity】 [loadSplashAdByNextNode] 已经[超时] result 是空的， 丢弃");
                        return;
                    }

                    if (isAdShow()) {
                        //已经展示了
                        result.setNextNodeLocal(null);
                        cancelSplashRequestWaitTimer(null);
                        Trace.d("ad_ad", "【BKWelcomeActivity】 [loadSplashAdByNextNode] 已经[超时] 但是广告已经展示，丢弃");
                        return;
                    }

                    // The group is marked as timed out before its cached results are judged.
                    result.setTimeOut(true);
                    Trace.d("ad_ad", "【BKWelcomeActivity】 [loadSplashAdByNextNode] 已经[超时] 检查缓存里面有几条？" + adaptersMap.size());
                    mContext.runOnUiThread(() -> {
                        // The best ad is picked before release() because release() empties
                        // adaptersMap. When the cache is empty, the next group starts while this
                        // group's latch may still be open; onAdLoadComplete later finds the next
                        // group in the map and does not start it again.
                        if (adaptersMap.size() > 0) {
                            //符合展示条件，释放后展示价格最高的一个
                            AbsSplashAdapter absSplashAdapter = getPrioritySplashAdapter();
                            release();
                            if (absSplashAdapter != null) {
                                Trace.d("ad_ad", "【BKWelcomeActivity】 [onTimeOut] 符合展示条件，不用请求下一组了！！！，展示价格最高的一个: " + absSplashAdapter.getPrice());
                                absSplashAdapter.showAD();
                            } else {
                                Trace.d("ad_ad", "【BKWelcomeActivity】 [onTimeOut] 不符合展示条件 adapter为空");
                            }
                        } else {
                            //不符合展示条件，超时请求下一组
                            loadSplashAdByNextNode(result.getNextNodeLocal());
                        }
                    });
                }
            }, localNode);
            splashLocalAdNode.setCommonCountdownTimer(timer);
            // The group is registered before any item starts, so onAdLoadComplete can find its
            // latch.
            mSplashADRequestLinkMap.put(localNode.getGroupIndexLocal(), splashLocalAdNode);
        }

        // Only a timer created in this call is started.
        if (splashLocalAdNode != null) {
            if (splashLocalAdNode.getCommonCountdownTimer() != null) {
                splashLocalAdNode.getCommonCountdownTimer().start();
            }
        }
        // Every item of the group is started without waiting, and each gets a listener tied to
        // this group.
        for (AdConfigModel.AdPosItem adPosItem : localNode.adChildList) {
            showThirdAdInternal(adPosItem, localNode, new OnAdLoadListener() {
                /**
                 * 广告加载成功，同时缓存
                 * @param adapter 缓存广告对象
                 */
                @Override
                public void onAdLoadSuccess(String key, AbsSplashAdapter adapter) {
                    // A null adapter returns without counting down, so that item's slot is only
                    // settled by the timer.
                    if (adapter == null) {
                        return;
                    }

                    if (isAdShow()) {
                        //已经展示了
                        localNode.setNextNodeLocal(null);
                        cancelSplashRequestWaitTimer(null);
                        Trace.d("ad_ad", "【BKWelcomeActivity】 [loadSplashAdByNextNode] [onAdLoadSuccess] 广告已经展示，丢弃");
                        return;
                    }

                    // A time-priority ad skips the wait for the rest of the group. release() then
                    // cancels all timers and clears the cache, so the later callbacks find no
                    // group entry.
                    if (adapter.getResult() != null && adapter.getResult().isTimePriority()) {
                        //优先级是时间优先，这个优先级的数据，不等待了，直接展示在说
                        Trace.d("ad_ad", "【BKWelcomeActivity】 [loadSplashAdByNextNode] [时间优先]，返回了广告 【立即展示】 : " + adapter.getInfo());
                        adapter.showAD();
                        release();
                    } else {
                        //如果优先级是价格优先，则先将广告缓存起来
                        Trace.d("ad_ad", "【BKWelcomeActivity】 [loadSplashAdByNextNode] [价格优先]，把广告缓存起来: " + adapter.getInfo());
                        adaptersMap.put(key, adapter);
                        Trace.d("ad_ad", "【BKWelcomeActivity】 [loadSplashAdByNextNode] 已经缓存了: " + adaptersMap.size() + " 个广告");
                        // The latch is looked up through the adapter's result group index, not
                        // through localNode.
                        onAdLoadComplete(adapter.getResult());
                    }
                }

                @Override
                public void onAdLoadFail(String key, AbsSplashAdapter adapter) {
                    if (adapter == null) {
                        return;
                    }

                    if (isAdShow()) {
                        //已经展示了
                        localNode.setNextNodeLocal(null);
                        cancelSplashRequestWaitTimer(null);
                        Trace.d("ad_ad", "【BKWelcomeActivity】 [loadSplashAdByNextNode] [onAdLoadFail] 已经[超时] 但是广告已经展示，丢弃");
                        return;
                    }
                    // A failure also counts down, so a group completes once every item has
                    // answered either way.
                    onAdLoadComplete(adapter.getResult());
                }
            });
        }
    }

    /**
     * Scans the cache for the highest price. Because the test is >= and the start value is 0, a
     * zero-priced ad can still be picked, and for prices 5, 8 and 8 one of the 8s wins, whichever
     * the map iterates last.
     */
    private AbsSplashAdapter getPrioritySplashAdapter() {
        double price = 0;
        AbsSplashAdapter prioritySplashAdapter = null;
        for (Map.Entry<String, AbsSplashAdapter> entry : adaptersMap.entrySet()) {
            if (entry == null) {
                continue;
            }

            AbsSplashAdapter systemAdapter = entry.getValue();
            //如果广告拉取到，而且价格是最高的，就取它
            if (systemAdapter == null) {
                continue;
            }
            if (systemAdapter.getPrice() >= price) {
                price = systemAdapter.getPrice();
                prioritySplashAdapter = systemAdapter;
            }
        }
        return prioritySplashAdapter;
    }

    /**
     * result must not be null, since its group index is read at once. When the group has no entry
     * (after release() or the cancel-all path), every timer is cancelled instead.
     */
    private void onAdLoadComplete(AdConfigModel.AdPosInfo result) {
        SplashLocalAdNode splashLocalAdNode = mSplashADRequestLinkMap.get(result.getGroupIndexLocal());
        if (splashLocalAdNode != null) {
            if (splashLocalAdNode.getCountDownLatch() != null) {
                splashLocalAdNode.getCountDownLatch().countDown();
                Trace.d("ad_ad", "【BKWelcomeActivity】 [onAdLoadComplete] 还剩下 " + splashLocalAdNode.getCountDownLatch().getCount() + " 个广告没有返回");
                // The last item of the group has answered: its own timer is stopped before the
                // show-or-advance decision is made on the UI thread.
                if (splashLocalAdNode.getCountDownLatch().getCount() <= 0) {
                    Trace.d("ad_ad", "【BKWelcomeActivity】 [onAdLoadComplete] 庆祝!!! 第 " + result.getGroupIndexLocal() + " 组执行完成");
                    Trace.d("ad_ad", "【BKWelcomeActivity】 [onAdLoadComplete] 开始检查： 有 " + adaptersMap.size() + "个可以展示的，取价格最高的一个");
                    cancelSplashRequestWaitTimer(result);
                    mContext.runOnUiThread(() -> {
                        if (adaptersMap.size() > 0) {
                            //符合展示条件，释放后展示价格最高的一个
                            AbsSplashAdapter abstractSplashAdapter = getPrioritySplashAdapter();
                            SplashNewConfigMode.this.release();
                            if (abstractSplashAdapter != null) {
                                Trace.d("ad_ad", "【BKWelcomeActivity】 [onAdLoadComplete] 符合展示条件，不用请求下一组了！！！，展示价格最高的一个: " + abstractSplashAdapter.getPrice());
                                abstractSplashAdapter.showAD();
                            } else {
                                Trace.d("ad_ad", "【BKWelcomeActivity】 [onAdLoadComplete] 不符合展示条件 adapter为空");
                            }
                        } else {
                            //不符合展示条件，请求下一组
                            AdConfigModel.AdPosInfo nextNode = result.getNextNodeLocal();
                            if (nextNode != null && mSplashADRequestLinkMap.get(nextNode.getGroupIndexLocal()) != null) {
                                // The next group was already started after this group timed out.
                                Trace.d("ad_ad", "【BKWelcomeActivity】 [onAdLoadComplete] 下一组已经开始请求，丢弃");
                                return;
                            }
                            Trace.d("ad_ad", "【BKWelcomeActivity】 [onAdLoadComplete] 没有数据返回，不符合展示条件，继续往下请求");
                            // A null next node reaches the end-of-chain branch of
                            // loadSplashAdByNextNode, which only releases.
                            loadSplashAdByNextNode(nextNode);
                        }
                    });
                }
            }
        } else {
            cancelSplashRequestWaitTimer(null);
            Trace.d("ad_ad", "【BKWelcomeActivity】 [onAdLoadComplete] splashLocalAdNode 空了");
        }
    }

    /**
     * 取消定时
     */
    private void cancelSplashRequestWaitTimer(AdConfigModel.AdPosInfo result) {
        // With a group given, only that group's timer stops and its entry stays in the map. With
        // null, all timers stop and the map is cleared, so later completions find no entry.
        if (result != null) {
            Trace.d("ad_ad", "【BKWelcomeActivity】 [cancelSplashRequestWaitTimer]  停掉第 " + result.getGroupIndexLocal() + " 组Timer");

            if (mSplashADRequestLinkMap.get(result.getGroupIndexLocal()) != null) {
                SplashLocalAdNode splashLocalAdNode = mSplashADRequestLinkMap.get(result.getGroupIndexLocal());
                if (splashLocalAdNode != null) {
                    if (splashLocalAdNode.getCommonCountdownTimer() != null) {
                        splashLocalAdNode.getCommonCountdownTimer().cancel();
                    }
                }
            }
        } else {
            Trace.d("ad_ad", "【BKWelcomeActivity】 [cancelSplashRequestWaitTimer] 停掉所有Timer");
            for (Map.Entry<Integer, SplashLocalAdNode> entry : mSplashADRequestLinkMap.entrySet()) {
                if (entry == null) {
                    continue;
                }

                SplashLocalAdNode splashLocalAdNode = entry.getValue();
                if (splashLocalAdNode != null) {
                    if (splashLocalAdNode.getCommonCountdownTimer() != null) {
                        splashLocalAdNode.getCommonCountdownTimer().cancel();
                    }
                }
            }
            mSplashADRequestLinkMap.clear();
        }
    }

    /**
     * Shared reset, used before every show and at the end of the chain. Afterwards no timer runs
     * and getPrioritySplashAdapter finds nothing.
     */
    public void release() {
        cancelSplashRequestWaitTimer(null);
        adaptersMap.clear();
        allAdapterMap.clear();
    }

    private void showThirdAdInternal(AdConfigModel.AdPosItem adv, AdConfigModel.AdPosInfo adPosInfo, OnAdLoadListener loadListener) {
        // A null item sends the user straight home, even while other items of the group are still
        // pending.
        if (adv == null) {
            intoHomeActivity();
            return;
        }

        // Each item asks the subclass to schedule the home-page fallback with the configured fetch
        // delay, so one group schedules it once per item.
        long delayHomePage = BKAppStaticConfigManager.getInstance().getSplashFetchDelayTime();
        onHomePageRunnable(delayHomePage);
        // The container is overwritten for each item, so the field holds the last item's
        // container.
        mAdContainer = getAdContainer(adv);
        attachSplashAd(adv, adPosInfo, loadListener);
    }

    private void attachSplashAd(final AdConfigModel.AdPosItem adv, final AdConfigModel.AdPosInfo adPosInfo, final OnAdLoadListener loadListener) {

    }

    public abstract void intoHomeActivity();

    /**
     * Receives the configured splash fetch delay and is called once for each item that starts
     * loading.
     */
    public abstract void onHomePageRunnable(long delayTime);

    /**
     * 是否已经展示广告，异步回调返回时用来丢弃展示之后的结果
     */
    public abstract boolean isAdShow();

    public abstract void fetchAdFail(String eventId, AdConfigModel.AdPosItem adv);

    /**
     * Called once for each started item, before its load begins.
     */
    public abstract FrameLayout getAdContainer(AdConfigModel.AdPosItem adv);

    public abstract void adClick(AdConfigModel.AdPosItem adv);

    public abstract void adShow(AdConfigModel.AdPosItem adv);

    public abstract void adClose(AdConfigModel.AdPosItem adv);
}
