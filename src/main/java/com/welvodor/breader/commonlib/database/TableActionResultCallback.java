package com.welvodor.breader.commonlib.database;

import com.welvodor.breader.commonlib.model.read.BookInfo;

/**
 * Outcome of a table write.
 */
public interface TableActionResultCallback {
    void onExecuteActionSuccess();

    void onExecuteActionFail(BookInfo bookInfo, int code, String msg);
}
