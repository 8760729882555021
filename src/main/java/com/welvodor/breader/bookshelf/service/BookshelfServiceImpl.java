package com.welvodor.breader.bookshelf.service;

import android.app.Activity;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookshelf.request.BKAddBookshelfRequest;
import com.welvodor.breader.bookshelf.request.BKGetBookShelfBooksRequest;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.router.service.IBookshelfService;
import com.welvodor.breader.commonlib.router.service.IRouterCallback;

import java.util.List;

/**
 * 书架服务的实现（路由 /bookshelf/service）
 */
public class BookshelfServiceImpl implements IBookshelfService {
    private static final String ADD_SUCCESS = "已加入书架";

    @Override
    public void addBookshelf(Activity activity, List<String> bookIds, IRouterCallback routerCallback) {
        new BKAddBookshelfRequest(activity, bookIds, listener(routerCallback, true));
    }

    @Override
    public void addBookshelf(Activity activity, List<String> bookIds, String reportInfo, IRouterCallback routerCallback) {
        new BKAddBookshelfRequest(activity, bookIds, reportInfo, listener(routerCallback, true));
    }

    @Override
    public void addBookshelfNoMessage(Activity activity, List<String> bookIds, IRouterCallback routerCallback) {
        new BKAddBookshelfRequest(activity, bookIds, listener(routerCallback, false), "");
    }

    @Override
    public void getAllBooksFromServer(Activity activity, IRouterCallback routerCallback) {
        new BKGetBookShelfBooksRequest(activity, listener(routerCallback, false), "");
    }

    private static RequestListener listener(IRouterCallback routerCallback, boolean showMessage) {
        return new RequestListener() {
            @Override
            public void success(Object data) {
                if (showMessage) {
                    Tools.showToast(ADD_SUCCESS, false);
                }
                if (routerCallback != null) {
                    routerCallback.onSuccess();
                }
            }

            @Override
            public void fail(String msg) {
                if (routerCallback != null) {
                    routerCallback.onFailed(msg);
                }
            }
        };
    }
}
