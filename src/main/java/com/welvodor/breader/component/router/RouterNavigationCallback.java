package com.welvodor.breader.component.router;

import com.melrevia.common.ApplicationData;
import com.therouter.router.Navigator;
import com.therouter.router.interceptor.NavigationCallback;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

/**
 * 路由结果：找不到页面的链接上报
 */
public class RouterNavigationCallback extends NavigationCallback {

    @Override
    public void onLost(Navigator navigator, int requestCode) {
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "ROUTER_LOST", "url", navigator.getUrl());
    }
}
