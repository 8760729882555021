package com.welvodor.breader.commonlib.router.service;

import android.app.Activity;

import java.util.List;

/**
 * The bookshelf module's service, found through TheRouter.get(IBookshelfService.class).
 */
public interface IBookshelfService {
    void addBookshelf(Activity activity, List<String> bookIds, IRouterCallback callback);

    void addBookshelf(Activity activity, List<String> bookIds, String reportInfo, IRouterCallback callback);

    void addBookshelfNoMessage(Activity activity, List<String> bookIds, IRouterCallback callback);

    void getAllBooksFromServer(Activity activity, IRouterCallback callback);
}
