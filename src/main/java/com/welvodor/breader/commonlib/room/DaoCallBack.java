/*
 * Reports a DAO result list of type T, or a failure that carries no detail.
 */
package com.welvodor.breader.commonlib.room;

import java.util.List;

public interface DaoCallBack<T> {
    void onSucess(List<T> list);
    void onFail();
}
