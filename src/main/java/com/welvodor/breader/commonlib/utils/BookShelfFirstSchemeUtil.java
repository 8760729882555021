package com.welvodor.breader.commonlib.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.welvodor.breader.commonlib.router.RouterHelper;

/**
 * A home link with "adaptiveJump": the app shows the bookshelf first, then opens the link the
 * adaptiveJump parameter names on top of it.
 */
public class BookShelfFirstSchemeUtil {
    private final Uri uri;
    private final String userPath;

    public BookShelfFirstSchemeUtil(Uri uri, String userPath) {
        this.uri = uri;
        this.userPath = userPath;
    }

    public void navigationBookShelfFirstScheme() {
        RouterHelper.startBookshelfFragment();
        if (uri == null) {
            return;
        }
        String target = uri.getQueryParameter("adaptiveJump");
        // The parameter may be only a flag; a path or breader:// link is opened on top.
        if (!TextUtils.isEmpty(target) && (target.startsWith("/") || target.startsWith(RouterHelper.BREADER_SCHEME))) {
            RouterHelper.navigationBreaderScheme(target, userPath);
        }
    }
}
