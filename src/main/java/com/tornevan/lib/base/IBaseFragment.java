/*
 * Extends the same four parent contracts and adds two state queries plus the init and load
 * actions.
 */
package com.tornevan.lib.base;

import com.tornevan.lib.common.func.INamed;
import com.tornevan.lib.utils.func.IScrollToTop;

public interface IBaseFragment extends IBase, IRefresh, IScrollToTop, INamed {

    boolean isLazyLoaded();

    boolean isInitialize();

    void init();

    void load();

}
