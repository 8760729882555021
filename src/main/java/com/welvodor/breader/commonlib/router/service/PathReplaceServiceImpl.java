package com.welvodor.breader.commonlib.router.service;

import android.net.Uri;

import com.therouter.router.interceptor.PathReplaceInterceptor;
import com.welvodor.breader.commonlib.config.CommonStaticConfigManager;
import com.welvodor.breader.commonlib.router.RouterHelper;

/**
 * 审核态（应用在审核名单中）时，把首页和书籍详情的路由换成审核态页面
 */
public class PathReplaceServiceImpl extends PathReplaceInterceptor {

    @Override
    public boolean watch(String path) {
        if (path == null || !CommonStaticConfigManager.getInstance().checkAppInStoreCheckList()) {
            return false;
        }
        String routePath = Uri.parse(path).getPath();
        return RouterHelper.PATH_HOME.equals(routePath) || RouterHelper.PATH_BOOK_DETAIL.equals(routePath);
    }

    @Override
    public String replace(String path) {
        String routePath = Uri.parse(path).getPath();
        if (RouterHelper.PATH_HOME.equals(routePath)) {
            return path.replaceFirst(RouterHelper.PATH_HOME, RouterHelper.PATH_SC_HOME);
        }
        return path.replaceFirst(RouterHelper.PATH_BOOK_DETAIL, RouterHelper.PATH_SC_BOOK_DETAIL);
    }
}
