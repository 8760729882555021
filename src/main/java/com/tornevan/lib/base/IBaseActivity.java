/*
 * Combines four parent contracts and adds a boolean switch, with its getter, for global refresh.
 */
package com.tornevan.lib.base;

import com.tornevan.lib.common.func.INamed;
import com.tornevan.lib.utils.func.IScrollToTop;

public interface IBaseActivity extends IBase, IRefresh, IScrollToTop, INamed {

    void enableGlobalRefresh(boolean enable);

    boolean getEnableGlobalRefresh();

}
